package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_contact_assigned.
 */
public final class FragmentContactAssignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerDetails;

  @NonNull
  public final FrameLayout containerAssigned;

  @NonNull
  public final LinearLayout layoutAssigned;

  @NonNull
  public final TextView tvAssign;

  @NonNull
  public final TextView tvAssignedName;

  @NonNull
  public final ImageView ivAssignedAvatar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvNoStatus;

  @NonNull
  public final TextView tvStatus;

  private FragmentContactAssignedBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerDetails, @NonNull FrameLayout containerAssigned, @NonNull LinearLayout layoutAssigned, @NonNull TextView tvAssign, @NonNull TextView tvAssignedName, @NonNull ImageView ivAssignedAvatar, @NonNull LinearLayout layoutStatus, @NonNull TextView tvNoStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.containerDetails = containerDetails;
    this.containerAssigned = containerAssigned;
    this.layoutAssigned = layoutAssigned;
    this.tvAssign = tvAssign;
    this.tvAssignedName = tvAssignedName;
    this.ivAssignedAvatar = ivAssignedAvatar;
    this.layoutStatus = layoutStatus;
    this.tvNoStatus = tvNoStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_assigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactAssignedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container_details;
      FrameLayout containerDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerDetails == null) {
        break missingId;
      }

      id = R.id.container_assigned;
      FrameLayout containerAssigned = ViewBindings.findChildViewById(rootView, id);
      if (containerAssigned == null) {
        break missingId;
      }

      id = R.id.layout_assigned;
      LinearLayout layoutAssigned = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssigned == null) {
        break missingId;
      }

      id = R.id.tv_assign;
      TextView tvAssign = ViewBindings.findChildViewById(rootView, id);
      if (tvAssign == null) {
        break missingId;
      }

      id = R.id.tv_assigned_name;
      TextView tvAssignedName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedName == null) {
        break missingId;
      }

      id = R.id.iv_assigned_avatar;
      ImageView ivAssignedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignedAvatar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tv_no_status;
      TextView tvNoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentContactAssignedBinding((LinearLayout) rootView, containerDetails, containerAssigned, layoutAssigned, tvAssign, tvAssignedName, ivAssignedAvatar, layoutStatus, tvNoStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
