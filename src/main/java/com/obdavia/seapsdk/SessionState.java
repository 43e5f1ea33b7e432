/*
 * Holds a string value and an active flag with plain getters and setters; it starts inactive with
 * a null value.
 */
package com.obdavia.seapsdk;

class SessionState {

    public SessionState() {

        this.active = false;
    }

    public String getValue() {

        return this.value;
    }

    public boolean getActive() {

        return this.active;
    }

    public void setValue(String i_value) {

        this.value = i_value;
    }

    public void setActive(boolean i_active) {

        this.active = i_active;
    }


    private String value;
    private boolean active;
}
