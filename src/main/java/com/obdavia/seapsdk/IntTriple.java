package com.obdavia.seapsdk;

/**
 * Three mutable ints set from the constructor's first, second and last arguments.
 */
class IntTriple {

    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third0, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
