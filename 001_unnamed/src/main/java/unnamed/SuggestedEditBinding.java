/*
 * View binding for a suggested-edit layout made of a ConstraintLayout root with a done button, a
 * page number label and an edit field. bind looks up the three children by id in that order and
 * builds the binding only when all are present. Otherwise the first missing view is reported by
 * resource name.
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

/**
 * Binding class for the suggested edit text layout.
 */
public final class SuggestedEditBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView doneButton;

  public final TextView pageNumberView;

  public final EditText suggestedEditText;

  public SuggestedEditBinding(ConstraintLayout rootView, ImageView doneButton,
      TextView pageNumberView, EditText suggestedEditText) {
    this.root = rootView;
    this.doneButton = doneButton;
    this.pageNumberView = pageNumberView;
    this.suggestedEditText = suggestedEditText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SuggestedEditBinding bind(View rootView) {
    int id;
    // Labeled block: a lookup that returns null breaks to the error path below, and id still holds
    // the identifier that was not found.
    missingId: {
      // id is set before each lookup. For example, if only the page number view is absent, the
      // error names R.id.page_number.
      id = R.id.ic_done_btn;
      ImageView doneButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_done_btn);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumberView = (TextView) ViewBindings.findChildViewById(rootView, R.id.page_number);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.suggested_edit_text;
      EditText suggestedEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.suggested_edit_text);
      if (suggestedEditText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another type throws
      // ClassCastException.
      return new SuggestedEditBinding((ConstraintLayout) rootView, doneButton, pageNumberView,
          suggestedEditText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    BindingErrors.fail("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    // Null is returned only if BindingErrors.fail returns normally.
    return null;
  }
}
