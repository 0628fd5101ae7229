/*
 * Binds a ConstraintLayout root to two TextViews and a RecyclerView found under the IDs
 * due_date_description, due_date_list and page_number. bind searches them in that order and
 * returns a binding only if all three exist.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class ViewSearchListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView dueDateDescription;

  public final RecyclerView dueDateList;

  public final TextView pageNumber;

  public ViewSearchListBinding(ConstraintLayout rootView,
      TextView dueDateDescription, RecyclerView dueDateList,
      TextView pageNumber) {
    this.rootView = rootView;
    this.dueDateDescription = dueDateDescription;
    this.dueDateList = dueDateList;
    this.pageNumber = pageNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewSearchListBinding bind(View rootView) {
    // Holds the ID of the latest lookup so the failure path can turn it into a resource name for
    // the message.
    int id;
    missingId: {
      id = R.id.due_date_description;
      TextView dueDateDescription = ViewBindings.findChildViewById(rootView, id);
      if (dueDateDescription == null) {
        break missingId;
      }

      id = R.id.due_date_list;
      RecyclerView dueDateList = ViewBindings.findChildViewById(rootView, id);
      if (dueDateList == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ViewSearchListBinding((ConstraintLayout) rootView, dueDateDescription, dueDateList,
          pageNumber);
    }
    // E.g. if due_date_description is found but due_date_list is not, the message names
    // due_date_list, page_number is never searched, and null is returned if BindingErrors.fail
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
