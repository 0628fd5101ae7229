// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.charts.BarChart: draws each bar data set's entries as bars (stacked
// entries as stacked segments in the set's colours), grouped when groupBars was called.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Groups the bars of the data sets (see BarData.groupBars) and redraws. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data != null) {
            data.groupBars(fromX, groupSpace, barSpace);
            notifyDataSetChanged();
        }
    }

    @Override
    protected float[] dataXRange() {
        float half = data.getBarWidth() / 2f;
        return new float[]{data.getXMin() - half, data.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (BarEntry e : set.getValues()) {
                float left = px(e.getX() - half, content);
                float right = px(e.getX() + half, content);
                float[] stack = e.getYVals();
                paint.setStyle(Paint.Style.FILL);
                if (stack == null) {
                    paint.setColor(set.getColor());
                    bar.set(left, py(Math.max(0f, e.getY()), content), right, py(Math.min(0f, e.getY()), content));
                    canvas.drawRect(bar, paint);
                } else {
                    float base = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        paint.setColor(set.getColor(k));
                        bar.set(left, py(base + stack[k], content), right, py(base, content));
                        bar.sort();
                        canvas.drawRect(bar, paint);
                        base += stack[k];
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    float top = py(e.getY(), content) - 4f * density;
                    if (stack == null) {
                        drawValue(canvas, e, e.getY(), s, (left + right) / 2f, top);
                    } else {
                        drawValue(canvas, e, stack[stack.length - 1], s, (left + right) / 2f, top);
                    }
                }
            }
        }
    }
}
