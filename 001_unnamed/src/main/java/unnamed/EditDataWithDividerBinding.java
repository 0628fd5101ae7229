/*
 * Binds a LinearLayout root to a clear icon, a divider view, a TextInputEditText and a type label,
 * looking them up by id in that order. The first missing id goes to BindingErrors.report and no
 * binding is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.tormetia.leader.R;

public final class EditDataWithDividerBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView clearData;

  public final View divider;

  public final TextInputEditText editData;

  public final TextView viewType;

  public EditDataWithDividerBinding(LinearLayout root, ImageView clearData,
      View divider, TextInputEditText editData, TextView viewType) {
    this.root = root;
    this.clearData = clearData;
    this.divider = divider;
    this.editData = editData;
    this.viewType = viewType;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * If any lookup returns null, id still holds that view's id when the labelled block is left for
   * the error path. The root must be a LinearLayout for the cast.
   */
  public static EditDataWithDividerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear_data;
      ImageView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      // The divider is looked up under divider1 and typed as a plain View, so any kind of view
      // with that id satisfies it.
      id = R.id.divider1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_data;
      TextInputEditText editData = ViewBindings.findChildViewById(rootView, id);
      if (editData == null) {
        break missingId;
      }

      id = R.id.view_type;
      TextView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      return new EditDataWithDividerBinding((LinearLayout) rootView, clearData, divider, editData,
          viewType);
    }
    // Reached only through a break; once the missing name is reported, null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
