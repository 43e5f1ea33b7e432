package com.obdavia.seapsdk;

/**
 * Pairs an index with any value; neither can change after construction.
 */
class IndexedValue2<I, V> {

    private V value;
    private int index;

    public IndexedValue2(int index, V value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public V getValue() {
        return value;
    }
}
