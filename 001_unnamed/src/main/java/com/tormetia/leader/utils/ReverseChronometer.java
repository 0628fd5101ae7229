package com.tormetia.leader.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left, in hours, minutes and seconds. run() counts it down once a second until
 * it reaches zero.
 */
public class ReverseChronometer extends AppCompatTextView implements Runnable {
    private long mOverallDurationSeconds;
    private long mStartTime;
    private boolean mRunning = false;

    public ReverseChronometer(Context context) {
        super(context);
    }

    public ReverseChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReverseChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the time left, in seconds, and shows it.
     */
    public void setOverallDuration(long seconds) {
        mOverallDurationSeconds = seconds;
        mStartTime = SystemClock.elapsedRealtime();
        updateText(seconds);
    }

    @Override
    public void run() {
        mRunning = true;
        long left = mOverallDurationSeconds - (SystemClock.elapsedRealtime() - mStartTime) / 1000;
        if (left <= 0) {
            updateText(0);
            mRunning = false;
            return;
        }
        updateText(left);
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(this);
            post(this);
        }
    }

    private void updateText(long seconds) {
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }
}
