/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: a clear icon, a
 * text input and a Spinner. bind looks up each child by resource id in a fixed order and builds
 * the binding only when all three are found. If one is missing, the labeled block is left with id
 * still set to the failing lookup. That id's resource name then goes into the message passed to
 * BindingErrors.missingView, and bind returns null.
 */
package unnamed;

import ai.sync.base.utils.ui.TextInputEditTextListenersExtended;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormetia.leader.R;

public final class DataEditorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView clearData;

  public final TextInputEditTextListenersExtended editData;

  public final Spinner viewType;

  public DataEditorBinding(LinearLayout rootView, ImageView clearData,
      TextInputEditTextListenersExtended editData, Spinner viewType) {
    this.rootView = rootView;
    this.clearData = clearData;
    this.editData = editData;
    this.viewType = viewType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DataEditorBinding bind(View rootView) {
    // Declared outside the block so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.clear_data;
      ImageView clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.edit_data;
      TextInputEditTextListenersExtended editData = ViewBindings.findChildViewById(rootView, id);
      if (editData == null) {
        break missingId;
      }

      id = R.id.view_type;
      Spinner viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new DataEditorBinding((LinearLayout) rootView, clearData, editData, viewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
