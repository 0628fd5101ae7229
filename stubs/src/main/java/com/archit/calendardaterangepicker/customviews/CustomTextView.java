// Stand-in for the date range calendar library (com.archit.calendardaterangepicker, not served here).
// Replaces com.archit.calendardaterangepicker.customviews.CustomTextView: a plain TextView.
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
