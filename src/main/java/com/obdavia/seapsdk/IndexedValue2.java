package com.obdavia.seapsdk;

/**
 * Pairs an index with any value; neither can change after construction.
 */
class IndexedValue2 {

    private Object value;
    private int index;

    public IndexedValue2(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public Object getValue() {
        return value;
    }
}
