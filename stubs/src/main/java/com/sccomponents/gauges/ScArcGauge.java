// Stand-in for the ScComponents gauges (com.sccomponents.gauges, not served here). Replaces
// com.sccomponents.gauges.ScArcGauge: an arc gauge drawn as a grey base arc and, over it, an arc up
// to the current high value (the arc from its angleStart/angleSweep XML attributes when given).
package com.sccomponents.gauges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ScArcGauge extends ScGauge {
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ScArcGauge(Context context) {
        this(context, null);
    }

    public ScArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("angleStart".equals(name)) {
                    angleStart = attrs.getAttributeFloatValue(i, angleStart);
                } else if ("angleSweep".equals(name)) {
                    angleSweep = attrs.getAttributeFloatValue(i, angleSweep);
                }
            }
        }
        float stroke = 8f * getResources().getDisplayMetrics().density;
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(stroke);
        basePaint.setColor(0xFFDDDDDD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF3F51B5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = basePaint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, angleStart, angleSweep, false, basePaint);
        float percentage = valueToPercentage(highValue, minValue, maxValue);
        canvas.drawArc(bounds, angleStart, angleSweep * percentage / 100f, false, progressPaint);
    }
}
