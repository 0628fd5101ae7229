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
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.tormetia.leader.R;

/**
 * Binds view_choose_phone.
 */
public final class ViewChoosePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rememberCheck;

  @NonNull
  public final DialogRecyclerView phonesList;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout rememberRow;

  private ViewChoosePhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rememberCheck, @NonNull DialogRecyclerView phonesList, @NonNull TextView description, @NonNull LinearLayout rememberRow) {
    this.rootView = rootView;
    this.rememberCheck = rememberCheck;
    this.phonesList = phonesList;
    this.description = description;
    this.rememberRow = rememberRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remember_check;
      CheckBox rememberCheck = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheck == null) {
        break missingId;
      }

      id = R.id.phones_list;
      DialogRecyclerView phonesList = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewChoosePhoneBinding((LinearLayout) rootView, rememberCheck, phonesList, description, rememberRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
