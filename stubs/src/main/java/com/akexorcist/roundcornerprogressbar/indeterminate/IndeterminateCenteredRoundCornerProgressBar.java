// Stand-in for com.akexorcist:round-corner-progress-bar (not served here). Replaces
// com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateCenteredRoundCornerProgressBar:
// the framework's horizontal ProgressBar, always indeterminate.
package com.akexorcist.roundcornerprogressbar.indeterminate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IndeterminateCenteredRoundCornerProgressBar extends ProgressBar {
    public IndeterminateCenteredRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public IndeterminateCenteredRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
