/*
 * Binds a basic-detail row: a title text and a content text under a LinearLayout root. inflate
 * creates the layout and bind looks up both children, content first, then title, and fails naming
 * the first one that is missing.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityPersonDetailsBasicDetailBinding implements ViewBinding {
    public final TextView basicDetailsContentTextView;
    public final TextView basicDetailsTitleTextView;
    private final LinearLayout rootView;

    private ActivityPersonDetailsBasicDetailBinding(LinearLayout rootView, TextView basicDetailsContentTextView, TextView basicDetailsTitleTextView) {
        this.rootView = rootView;
        this.basicDetailsContentTextView = basicDetailsContentTextView;
        this.basicDetailsTitleTextView = basicDetailsTitleTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPersonDetailsBasicDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to viewGroup only when attachToParent is true.
     * A null viewGroup is only acceptable when attachToParent is false.
     */
    public static ActivityPersonDetailsBasicDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_person_details__basic_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPersonDetailsBasicDetailBinding bind(View view) {
        // Content is looked up before title. If content is missing, id stays
        // R.id.basicDetailsContentTextView, and the title is never searched for.
        int id = R.id.basicDetailsContentTextView;
        TextView basicDetailsContentTextView = (TextView) ViewBindings.findChildViewById(view, R.id.basicDetailsContentTextView);
        if (basicDetailsContentTextView != null) {
            id = R.id.basicDetailsTitleTextView;
            TextView basicDetailsTitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.basicDetailsTitleTextView);
            if (basicDetailsTitleTextView != null) {
                // Requires the layout's root to be a LinearLayout for this cast.
                return new ActivityPersonDetailsBasicDetailBinding((LinearLayout) view, basicDetailsContentTextView, basicDetailsTitleTextView);
            }
        }
        // Reports the first missing id by resource name. The null return follows only if
        // BindingErrors.fail returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
