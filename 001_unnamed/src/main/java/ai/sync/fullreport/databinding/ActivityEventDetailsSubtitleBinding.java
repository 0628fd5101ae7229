/*
 * Wraps a layout whose root is itself a single TextView. bind needs no child lookups, so the same
 * view fills both rootView and subtitleTextView, and getRoot returns that TextView.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import unnamed.BindingErrors;

public final class ActivityEventDetailsSubtitleBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView subtitleTextView;

    private ActivityEventDetailsSubtitleBinding(TextView rootView, TextView subtitleTextView) {
        this.rootView = rootView;
        this.subtitleTextView = subtitleTextView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static ActivityEventDetailsSubtitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEventDetailsSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching. The view is added to viewGroup afterwards only when
        // attachToParent is true, which then requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_event_details__subtitle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityEventDetailsSubtitleBinding bind(View view) {
        // Only a null view is rejected. Any non-null view is cast to TextView, so a view of
        // another type throws ClassCastException instead of reaching the error path.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ActivityEventDetailsSubtitleBinding(textView, textView);
        }
        // The message is the field name rootView rather than a resource name, because there is no
        // id lookup to report.
        BindingErrors.fail("rootView");
        return null;
    }
}
