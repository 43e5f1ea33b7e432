// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// the horizontal axis of the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
