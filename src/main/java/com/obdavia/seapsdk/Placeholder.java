package com.obdavia.seapsdk;

/**
 * Has no state and no behaviour beyond the default constructor.
 */
class Placeholder {

    public Placeholder() {
        super();
    }
}
