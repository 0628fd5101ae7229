package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds the merged views of give_contacts_permission into their parent.
 */
public final class GiveContactsPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button permissionButton;

  private GiveContactsPermissionBinding(@NonNull View rootView, @NonNull Button permissionButton) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveContactsPermissionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.give_contacts_permission, parent);
    return bind(parent);
  }

  @NonNull
  public static GiveContactsPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      return new GiveContactsPermissionBinding(rootView, permissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
