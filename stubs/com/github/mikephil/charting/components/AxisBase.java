// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// an axis: its line and grid lines can be switched off.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    /** Grid lines of this stand-in are always drawn solid. */
    public void disableGridDashedLine() { }
}
