package com.obdavia.seapsdk;

/**
 * The name always stays the empty string, since nothing assigns it.
 */
class NameHolder {

    private String name = "";

    public NameHolder() {
        super();
    }

    public String getName() {
        return name;
    }
}
