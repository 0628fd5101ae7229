/*
 * View binding for a suggested-edit layout rooted in a ConstraintLayout, holding a done button
 * image and an edit text. bind finds the ic_done_btn and suggested_edit_text children in that
 * order. At the first absent one it reports that view's resource name and returns null. Otherwise
 * it casts the root and builds the binding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class SuggestedEditBinding3 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView doneButton;

    public final EditText suggestedEditText;

    public SuggestedEditBinding3(ConstraintLayout rootView, ImageView doneButton,
            EditText suggestedEditText) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.suggestedEditText = suggestedEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuggestedEditBinding3 bind(View rootView) {
        // Tracks the ID being looked up, so the error path after the block can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.ic_done_btn;
            ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.suggested_edit_text;
            EditText suggestedEditText = ViewBindings.findChildViewById(rootView, id);
            if (suggestedEditText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // children are found.
            return new SuggestedEditBinding3((ConstraintLayout) rootView, doneButton,
                    suggestedEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
