package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_settings_delete_account.
 */
public final class FragmentSettingsDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmationEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView deleteMessageType;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText confirmationInputLayout;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final TextView deleteWarning;

  private FragmentSettingsDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText confirmationEditText, @NonNull Toolbar toolbar, @NonNull Button cancelButton, @NonNull TextView deleteMessageType, @NonNull Button deleteButton, @NonNull EditText confirmationInputLayout, @NonNull TextView deleteTitle, @NonNull TextView deleteWarning) {
    this.rootView = rootView;
    this.confirmationEditText = confirmationEditText;
    this.toolbar = toolbar;
    this.cancelButton = cancelButton;
    this.deleteMessageType = deleteMessageType;
    this.deleteButton = deleteButton;
    this.confirmationInputLayout = confirmationInputLayout;
    this.deleteTitle = deleteTitle;
    this.deleteWarning = deleteWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.confirmation_edit_text;
      EditText confirmationEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_message_type;
      TextView deleteMessageType = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessageType == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.confirmation_input_layout;
      EditText confirmationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationInputLayout == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }

      id = R.id.delete_warning;
      TextView deleteWarning = ViewBindings.findChildViewById(rootView, id);
      if (deleteWarning == null) {
        break missingId;
      }

      return new FragmentSettingsDeleteAccountBinding((LinearLayout) rootView, confirmationEditText, toolbar, cancelButton, deleteMessageType, deleteButton, confirmationInputLayout, deleteTitle, deleteWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
