package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds filter_by_assigned.
 */
public final class FilterByAssignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final Button assigneeButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout inviteGroup;

  private FilterByAssignedBinding(@NonNull LinearLayout rootView, @NonNull Button inviteButton, @NonNull Button assigneeButton, @NonNull Button clearButton, @NonNull LinearLayout inviteGroup) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.assigneeButton = assigneeButton;
    this.clearButton = clearButton;
    this.inviteGroup = inviteGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterByAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterByAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_by_assigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterByAssignedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.assignee_button;
      Button assigneeButton = ViewBindings.findChildViewById(rootView, id);
      if (assigneeButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.invite_group;
      LinearLayout inviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (inviteGroup == null) {
        break missingId;
      }

      return new FilterByAssignedBinding((LinearLayout) rootView, inviteButton, assigneeButton, clearButton, inviteGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
