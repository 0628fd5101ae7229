package com.tormetia.leader.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.sccomponents.gauges.ScArcGauge;

/**
 * The statistics screen's background arc: an ScArcGauge that writes its text tokens (the names
 * of the gauges drawn over it) spread along the arc, first token at the arc's start.
 */
public class MyArcGauge extends ScArcGauge {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTextTokens = new String[0];

    public MyArcGauge(Context context) {
        this(context, null);
    }

    public MyArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF757575);
    }

    public void setTextTokens(String[] tokens) {
        mTextTokens = tokens != null ? tokens : new String[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTextTokens.length == 0)
            return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 1.5f;
        for (int i = 0; i < mTextTokens.length; i++) {
            // Each token sits at the middle of its equal share of the arc.
            float angle = angleStart + angleSweep * (i + 0.5f) / mTextTokens.length;
            double rad = Math.toRadians(angle);
            canvas.drawText(mTextTokens[i], cx + (float) (radius * Math.cos(rad)),
                    cy + (float) (radius * Math.sin(rad)), textPaint);
        }
    }
}
