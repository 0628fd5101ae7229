package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_contact_list_meetings.
 */
public final class FragmentContactListMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meetingHint;

  @NonNull
  public final Button primary;

  @NonNull
  public final Button secondary;

  @NonNull
  public final ViewContactMeetingsActionsBinding container;

  @NonNull
  public final ImageView menu;

  private FragmentContactListMeetingsBinding(@NonNull LinearLayout rootView, @NonNull TextView meetingHint, @NonNull Button primary, @NonNull Button secondary, @NonNull ViewContactMeetingsActionsBinding container, @NonNull ImageView menu) {
    this.rootView = rootView;
    this.meetingHint = meetingHint;
    this.primary = primary;
    this.secondary = secondary;
    this.container = container;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListMeetingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.meeting_hint;
      TextView meetingHint = ViewBindings.findChildViewById(rootView, id);
      if (meetingHint == null) {
        break missingId;
      }

      id = R.id.primary;
      Button primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      Button secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      ViewContactMeetingsActionsBinding binding_container = ViewContactMeetingsActionsBinding.bind(container);

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      return new FragmentContactListMeetingsBinding((LinearLayout) rootView, meetingHint, primary, secondary, binding_container, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
