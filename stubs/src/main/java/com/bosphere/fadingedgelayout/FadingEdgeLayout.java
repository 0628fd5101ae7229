// Stand-in for com.bosphere.android:fadingedgelayout (not served here). Replaces
// com.bosphere.fadingedgelayout.FadingEdgeLayout: a FrameLayout whose content fades out at its top
// and bottom edges (the framework's vertical fading edge).
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
    public FadingEdgeLayout(Context context) {
        this(context, null);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (24 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 1f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 1f;
    }
}
