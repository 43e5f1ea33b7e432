// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// the chart's description; the app only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
