// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here). Replaces
// com.github.mikephil.charting.charts.BarLineChartBase: a chart view drawn on x and y axes. It works
// out the axis ranges from the data (or the axes' fixed limits), shows at most the visible x range
// (scrolled with moveViewToX), and draws the x labels, the right axis labels, the data (by the
// subclass) and, where a data set asks for it, the values through the data's value formatter.
// No touch gestures (pinch, scale, drag) and no grid, legend or description are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private float minOffset = 15f;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float viewLeftX = Float.NaN;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    /** The x range shown now: [visibleMin, visibleMax]. */
    protected float visibleMin;
    protected float visibleMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Re-reads the data's ranges. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        calcMinMax();
        invalidate();
    }

    public Description getDescription() {
        return description;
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

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public float getMinOffset() {
        return minOffset;
    }

    /** In dp, around the drawing area. */
    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public float getExtraTopOffset() {
        return extraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Scrolls so that x is the left edge of the visible range. */
    public void moveViewToX(float x) {
        viewLeftX = x;
        invalidate();
    }

    /** The span of the x axis. */
    public float getXRange() {
        return xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
    }

    public float getYChartMax() {
        return Math.max(axisLeft.getAxisMaximum(), axisRight.getAxisMaximum());
    }

    public float getYChartMin() {
        return Math.min(axisLeft.getAxisMinimum(), axisRight.getAxisMinimum());
    }

    /** The x range the data takes (bars add half a bar width on each side). */
    protected float[] dataXRange() {
        return new float[]{data.getXMin(), data.getXMax()};
    }

    protected void calcMinMax() {
        if (data == null) {
            return;
        }
        float[] xRange = dataXRange();
        xAxis.computeRange(xRange[0], xRange[1]);
        float yMin = Math.min(0f, data.getYMin());
        float yMax = data.getYMax();
        axisLeft.computeRange(yMin, yMax);
        axisRight.computeRange(yMin, yMax);
    }

    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        calcMinMax();
        float labelHeight = xAxis.isEnabled() ? (xAxis.getTextSize() + xAxis.getYOffset()) * density : 0f;
        float rightLabels = 0f;
        if (axisRight.isEnabled()) {
            paint.setTextSize(axisRight.getTextSize() * density);
            rightLabels = paint.measureText(axisRight.getLabel(axisRight.getAxisMaximum())) + axisRight.getXOffset() * density;
        }
        RectF content = viewPortHandler.getContentRect();
        content.set((minOffset + extraLeftOffset) * density,
                (minOffset + extraTopOffset) * density,
                getWidth() - (minOffset + extraRightOffset) * density - rightLabels,
                getHeight() - (minOffset + extraBottomOffset) * density - labelHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float range = getXRange();
        float shown = Math.max(visibleXRangeMinimum, Math.min(range, visibleXRangeMaximum));
        float left = Float.isNaN(viewLeftX) ? xAxis.getAxisMinimum() : viewLeftX;
        left = Math.max(xAxis.getAxisMinimum(), Math.min(left, xAxis.getAxisMaximum() - shown));
        visibleMin = left;
        visibleMax = left + shown;
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawData(canvas, content);
        drawXLabels(canvas, content);
        canvas.restore();
        drawRightLabels(canvas, content);
    }

    protected float px(float x, RectF content) {
        return content.left + (x - visibleMin) / (visibleMax - visibleMin) * content.width();
    }

    protected float py(float y, RectF content) {
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    private void drawXLabels(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(xAxis.getGranularity(), (visibleMax - visibleMin) / Math.max(1, xAxis.getLabelCount()));
        float y = content.bottom + (xAxis.getYOffset() + xAxis.getTextSize()) * density;
        for (float x = (float) Math.ceil(visibleMin / step) * step; x <= visibleMax; x += step) {
            canvas.drawText(xAxis.getLabel(x), px(x, content), y, paint);
        }
    }

    private void drawRightLabels(Canvas canvas, RectF content) {
        if (!axisRight.isEnabled()) {
            return;
        }
        paint.setColor(axisRight.getTextColor());
        paint.setTextSize(axisRight.getTextSize() * density);
        paint.setTypeface(axisRight.getTypeface());
        paint.setTextAlign(Paint.Align.LEFT);
        int count = axisRight.getLabelCount();
        float min = axisRight.getAxisMinimum();
        float max = axisRight.getAxisMaximum();
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float y = content.bottom - (value - min) / (max - min) * content.height();
            canvas.drawText(axisRight.getLabel(value), content.right + axisRight.getXOffset() * density, y, paint);
        }
    }

    /** Writes the value of entry e of set setIndex at (x, y), through the data's formatter. */
    protected void drawValue(Canvas canvas, Entry e, float value, int setIndex, float x, float y) {
        IValueFormatter formatter = data.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(value, e, setIndex, viewPortHandler)
                : String.valueOf(value);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setTypeface(data.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }
}
