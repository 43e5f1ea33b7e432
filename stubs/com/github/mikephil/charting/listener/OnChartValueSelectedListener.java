// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// told when a touch on the chart selects the nearest entry, or finds none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
