// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// the legend under the chart: each labelled data set with a sample of its line.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    private LegendForm form = LegendForm.LINE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
