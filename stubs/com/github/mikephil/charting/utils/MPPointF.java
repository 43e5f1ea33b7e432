// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// a point in pixels (a marker's offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
