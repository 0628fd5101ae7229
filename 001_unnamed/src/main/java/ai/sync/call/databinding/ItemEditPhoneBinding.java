package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_edit_phone.
 */
public final class ItemEditPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearDataButton;

  @NonNull
  public final EditText editDataField;

  @NonNull
  public final Spinner viewTypeSpinner;

  private ItemEditPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button clearDataButton, @NonNull EditText editDataField, @NonNull Spinner viewTypeSpinner) {
    this.rootView = rootView;
    this.clearDataButton = clearDataButton;
    this.editDataField = editDataField;
    this.viewTypeSpinner = viewTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clear_data_button;
      Button clearDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDataButton == null) {
        break missingId;
      }

      id = R.id.edit_data_field;
      EditText editDataField = ViewBindings.findChildViewById(rootView, id);
      if (editDataField == null) {
        break missingId;
      }

      id = R.id.view_type_spinner;
      Spinner viewTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSpinner == null) {
        break missingId;
      }

      return new ItemEditPhoneBinding((LinearLayout) rootView, clearDataButton, editDataField, viewTypeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
