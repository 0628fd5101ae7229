package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import ai.sync.calls.aftercall.remind.view.RemindersView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds view_after_call_remind.
 */
public final class AfterCallRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remindTitle;

  @NonNull
  public final RemindersView remindersView;

  private AfterCallRemindBinding(@NonNull LinearLayout rootView, @NonNull TextView remindTitle, @NonNull RemindersView remindersView) {
    this.rootView = rootView;
    this.remindTitle = remindTitle;
    this.remindersView = remindersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterCallRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterCallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_after_call_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterCallRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remind_title;
      TextView remindTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindTitle == null) {
        break missingId;
      }

      id = R.id.reminders_view;
      RemindersView remindersView = ViewBindings.findChildViewById(rootView, id);
      if (remindersView == null) {
        break missingId;
      }

      return new AfterCallRemindBinding((LinearLayout) rootView, remindTitle, remindersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
