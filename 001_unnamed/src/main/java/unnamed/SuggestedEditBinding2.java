/*
 * View binding for a ConstraintLayout screen with a done icon, a page number, a skip control and
 * an edit text. bind looks up each required child by resource ID and returns the binding, or
 * reports the first missing view by its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class SuggestedEditBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icDoneButton;

    public final TextView pageNumber;

    public final TextView skipButton;

    public final EditText suggestedEditText;

    public SuggestedEditBinding2(ConstraintLayout rootView, ImageView icDoneButton,
            TextView pageNumber, TextView skipButton,
            EditText suggestedEditText) {
        this.rootView = rootView;
        this.icDoneButton = icDoneButton;
        this.pageNumber = pageNumber;
        this.skipButton = skipButton;
        this.suggestedEditText = suggestedEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuggestedEditBinding2 bind(View rootView) {
        int id;
        // A null lookup breaks out of this block with id left at the failing ID. Lookups run in
        // the order done icon, page number, skip, edit text.
        missingId: {
            id = R.id.ic_done_btn;
            ImageView icDoneButton = ViewBindings.findChildViewById(rootView, id);
            if (icDoneButton == null) {
                break missingId;
            }

            id = R.id.page_number;
            TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.skip_btn;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.suggested_edit_text;
            EditText suggestedEditText = ViewBindings.findChildViewById(rootView, id);
            if (suggestedEditText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException once all four children are found.
            return new SuggestedEditBinding2((ConstraintLayout) rootView, icDoneButton, pageNumber,
                    skipButton, suggestedEditText);
        }
        // The message names the missing resource. Null is returned only if BindingErrors.fail
        // returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
