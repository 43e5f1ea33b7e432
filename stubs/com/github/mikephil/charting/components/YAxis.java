// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// a vertical axis; its range follows the chart's data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinimum;
    private float axisMaximum;

    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }

    /** Set by the chart from its data's bounds. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = dataMin;
        axisMaximum = dataMax;
    }
}
