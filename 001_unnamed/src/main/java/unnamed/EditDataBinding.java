/*
 * Binds a LinearLayout root to its clear icon, its TextInputEditText and its type label, looking
 * each child up by id in a fixed order. A missing child ends the lookup, and its resource name is
 * passed to BindingErrors.report.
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

public final class EditDataBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView clearData;

  public final TextInputEditText editData;

  public final TextView viewType;

  public EditDataBinding(LinearLayout root, ImageView clearData,
      TextInputEditText editData, TextView viewType) {
    this.root = root;
    this.clearData = clearData;
    this.editData = editData;
    this.viewType = viewType;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * id is set before each lookup, so the break path reports exactly the view that was missing. The
   * root is cast to LinearLayout, so the layout root must be one.
   */
  public static EditDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear_data;
      ImageView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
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

      return new EditDataBinding((LinearLayout) rootView, clearData, editData, viewType);
    }
    // Reached only through a break; null is returned once report returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
