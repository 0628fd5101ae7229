/*
 * Binds a LinearLayout root holding a MaterialButton, a RecyclerView and a TextView as final
 * fields. bind searches for the three children by ID in a fixed order and builds the binding only
 * when each one is found; otherwise it reports the first missing ID by resource name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

public final class ContinuePickerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton continueButton;

  public final RecyclerView list;

  public final TextView pickerDescription;

  public ContinuePickerBinding(LinearLayout rootView,
      MaterialButton continueButton, RecyclerView list,
      TextView pickerDescription) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.list = list;
    this.pickerDescription = pickerDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContinuePickerBinding bind(View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pickerDescription;
      TextView pickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (pickerDescription == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ContinuePickerBinding((LinearLayout) rootView, continueButton, list,
          pickerDescription);
    }
    // Reached only through break; e.g. if continueButton is found but list is not, id holds
    // R.id.list and pickerDescription is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
