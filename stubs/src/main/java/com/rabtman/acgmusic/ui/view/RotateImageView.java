// Stand-in for the acgmusic player's com.rabtman.acgmusic.ui.view.RotateImageView (no registry
// serves it): an ImageView showing a cover that can spin while music plays; reset() stops the
// spin and puts the cover upright.
package com.rabtman.acgmusic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        animate().cancel();
        setRotation(0f);
    }
}
