/*
 * Binds the education section, a CardView root holding one required RecyclerView. inflate creates
 * the layout and bind looks up the list, returning a holder for it or failing with that id's
 * resource name.
 */
package ai.sync.fullreport.databinding;

import ai.sync.fullreport.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrors;

public final class ActivityPersonDetailsEducationBinding implements ViewBinding {
    public final RecyclerView educationList;
    private final CardView rootView;

    private ActivityPersonDetailsEducationBinding(CardView rootView, RecyclerView educationList) {
        this.rootView = rootView;
        this.educationList = educationList;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static ActivityPersonDetailsEducationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only lends layout params. The view is attached manually only when attachToParent
     * is true, which needs a non-null viewGroup.
     */
    public static ActivityPersonDetailsEducationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_person_details__education, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPersonDetailsEducationBinding bind(View view) {
        // Only one lookup is made, so any failure names R.id.educationList.
        int id = R.id.educationList;
        RecyclerView educationList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.educationList);
        if (educationList != null) {
            // The cast requires the layout's root to be a CardView.
            return new ActivityPersonDetailsEducationBinding((CardView) view, educationList);
        }
        // Reached when the list is absent. The null return happens only if BindingErrors.fail
        // returns.
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
