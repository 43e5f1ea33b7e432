// Stand-in for MPAndroidChart (not served by Maven Central), written from the app's calls:
// a View that keeps its LineData and draws each data set simply on its Canvas (line, fill down to
// the fill formatter's level, icons, circles, values), the enabled axes and legend, and the
// highlighted entry with its marker. A touch highlights the entry nearest in x and tells the
// listener; dragging moves the highlight when drag is enabled. There is no zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    private static final int GRID_LINES = 4;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private Highlight[] highlights;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    /** This stand-in doesn't zoom: scaling stays off whatever is asked. */
    public void setScaleEnabled(boolean enabled) { }
    /** This stand-in doesn't zoom: pinching stays off whatever is asked. */
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlights = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the bounds of the data and the axes' ranges from them. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        data.notifyDataChanged();
        if (!data.isEmpty()) {
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
    }

    /** Highlights the given values (null or empty: none) without telling the listener. */
    public void highlightValues(Highlight[] values) {
        highlights = values == null || values.length == 0 ? null : values;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && dragEnabled)) {
            Highlight h = nearest(event.getX());
            highlightValues(h == null ? null : new Highlight[] {h});
            if (listener != null) {
                if (h == null) listener.onNothingSelected();
                else listener.onValueSelected(entryFor(h), h);
            }
        }
        return true;
    }

    private Highlight nearest(float px) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                float d = Math.abs(toX(e.getX()) - px);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), i, -1);
                }
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    private float toX(float x) {
        float range = data.getXMax() - data.getXMin();
        return range == 0f ? content.centerX() : content.left + (x - data.getXMin()) / range * content.width();
    }

    private float toY(float y) {
        float range = data.getYMax() - data.getYMin();
        return range == 0f ? content.centerY() : content.bottom - (y - data.getYMin()) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = 8f * getResources().getDisplayMetrics().density;
        float legendHeight = legend.isEnabled() ? 2 * inset : 0f;
        content.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset - legendHeight);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        if (data == null) return;
        notifyDataSetChanged();
        drawAxes(canvas);
        if (data.isEmpty()) return;
        for (ILineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        drawHighlights(canvas);
        if (legend.isEnabled()) drawLegend(canvas, inset);
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(1f);
        paint.setColor(0xFF9E9E9E);
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            if (xAxis.isDrawGridLinesEnabled()) {
                for (int i = 1; i <= GRID_LINES; i++) {
                    float x = content.left + content.width() * i / (GRID_LINES + 1);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) continue;
            float x = axis == axisLeft ? content.left : content.right;
            if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (axis.isDrawGridLinesEnabled()) {
                for (int i = 1; i <= GRID_LINES; i++) {
                    float y = content.top + content.height() * i / (GRID_LINES + 1);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) line.moveTo(toX(e.getX()), toY(e.getY()));
            else line.lineTo(toX(e.getX()), toY(e.getY()));
        }
        if (set.isDrawFilledEnabled()) drawFill(canvas, set, line, values);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        for (Entry e : values) {
            float x = toX(e.getX());
            float y = toY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, set.getCircleRadius() / 2f, paint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int w = Math.max(icon.getIntrinsicWidth(), 1) / 2;
                int h = Math.max(icon.getIntrinsicHeight(), 1) / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() - 4f, paint);
            }
        }
    }

    private void drawFill(Canvas canvas, ILineDataSet set, Path line, List<Entry> values) {
        float level = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : data.getYMin();
        float base = Math.max(content.top, Math.min(content.bottom, toY(level)));
        Path fill = new Path(line);
        fill.lineTo(toX(values.get(values.size() - 1).getX()), base);
        fill.lineTo(toX(values.get(0).getX()), base);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
            canvas.drawPath(fill, paint);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlights == null) return;
        for (Highlight h : highlights) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : entryFor(h);
            if (e == null) continue;
            float x = toX(e.getX());
            float y = toY(e.getY());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(set.getHighlightLineWidth());
            paint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            if (marker != null) {
                marker.refreshContent(e, h);
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawLegend(Canvas canvas, float inset) {
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - inset;
        paint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getFormLineWidth());
            paint.setPathEffect(set.getFormLineDashEffect());
            canvas.drawLine(x, y, x + set.getFormSize(), y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            x += set.getFormSize() + inset / 2;
            canvas.drawText(set.getLabel(), x, y + paint.getTextSize() / 3, paint);
            x += paint.measureText(set.getLabel()) + inset;
        }
    }
}
