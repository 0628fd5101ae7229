package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds view_choose_phone.
 */
public final class ItemPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rememberCheck;

  @NonNull
  public final TextView phonesList;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout rememberRow;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView number;

  private ItemPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rememberCheck, @NonNull TextView phonesList, @NonNull TextView description, @NonNull LinearLayout rememberRow, @NonNull TextView type, @NonNull TextView number) {
    this.rootView = rootView;
    this.rememberCheck = rememberCheck;
    this.phonesList = phonesList;
    this.description = description;
    this.rememberRow = rememberRow;
    this.type = type;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.remember_check;
      CheckBox rememberCheck = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheck == null) {
        break missingId;
      }

      id = R.id.phones_list;
      TextView phonesList = ViewBindings.findChildViewById(rootView, id);
      if (phonesList == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.remember_row;
      LinearLayout rememberRow = ViewBindings.findChildViewById(rootView, id);
      if (rememberRow == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ItemPhoneBinding((LinearLayout) rootView, rememberCheck, phonesList, description, rememberRow, type, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
