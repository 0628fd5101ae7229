// Stand-in for the ScComponents gauges (com.sccomponents.gauges, not served here). Replaces
// com.sccomponents.gauges.ScGauge: a gauge whose high value (0..100 by default) moves to a new value
// through an animator, telling the OnEventListener each step, and which maps a percentage of its
// range to an angle of its arc.
package com.sccomponents.gauges;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ScGauge extends View {

    public interface OnEventListener {
        void onValueChange(float value, float percentage);
    }

    protected float minValue = 0f;
    protected float maxValue = 100f;
    protected float angleStart = 135f;
    protected float angleSweep = 270f;
    protected float highValue = 0f;
    private final ValueAnimator highValueAnimator = new ValueAnimator();
    private OnEventListener onEventListener;

    public ScGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        highValueAnimator.setDuration(0);
        highValueAnimator.addUpdateListener(animation -> {
            highValue = (float) animation.getAnimatedValue();
            if (onEventListener != null) {
                onEventListener.onValueChange(highValue, valueToPercentage(highValue, minValue, maxValue));
            }
            invalidate();
        });
    }

    public static float percentageToValue(float percentage, float startValue, float endValue) {
        return startValue + (endValue - startValue) * percentage / 100f;
    }

    public static float valueToPercentage(float value, float startValue, float endValue) {
        return endValue == startValue ? 0f : (value - startValue) / (endValue - startValue) * 100f;
    }

    public float percentageToAngle(float percentage) {
        return angleStart + angleSweep * percentage / 100f;
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    public ValueAnimator getHighValueAnimator() {
        return highValueAnimator;
    }

    /** Moves the high value to value (clamped to the range) over the animator's duration. */
    public void setHighValue(float value) {
        float target = Math.max(minValue, Math.min(maxValue, value));
        highValueAnimator.cancel();
        highValueAnimator.setFloatValues(highValue, target);
        highValueAnimator.start();
    }
}
