// Stand-in for MPAndroidChart's LineChart (a chart library that no registry here serves, and a
// renderer, which is not rebuilt). It keeps the LineData it is given and draws each data set as
// a plain polyline in its colour, with the left axis's lowest and highest labels and each line's
// label below; the other settings are kept and not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null or empty data leaves the view blank, where the library writes its no-data message.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min > max) {
            return;
        }
        float text = paint.getTextSize();
        float left = getPaddingLeft() + 3 * text;
        float top = getPaddingTop() + text;
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - 2 * text - top;
        float xStep = width / Math.max(1, data.getXVals().size() - 1);
        // The y range comes from the data alone, lowest value on the bottom edge and highest on
        // the top, with none of the axis limits or spacing the library applies.
        float yScale = height / Math.max(1, max - min);

        paint.setStyle(Paint.Style.FILL);
        if (axisLeft.isDrawLabelsEnabled() && axisLeft.getValueFormatter() != null) {
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(max, axisLeft), getPaddingLeft(), top, paint);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(min, axisLeft), getPaddingLeft(), top + height, paint);
        }
        float legendX = left;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(set.getLabel(), legendX, top + height + 1.5f * text, paint);
            legendX += paint.measureText(set.getLabel()) + text;

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(text / 4);
            float lastX = 0;
            float lastY = 0;
            boolean first = true;
            // Only straight segments between points are drawn, without the circles the library
            // puts on each value by default.
            for (Entry e : set.getYVals()) {
                float x = left + e.getXIndex() * xStep;
                float y = top + (max - e.getVal()) * yScale;
                if (!first) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
                first = false;
            }
        }
    }
}
