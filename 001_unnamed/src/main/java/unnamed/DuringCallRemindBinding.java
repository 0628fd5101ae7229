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
 * Binds view_during_call_remind.
 */
public final class DuringCallRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemindersView remindersView;

  @NonNull
  public final TextView messageText;

  private DuringCallRemindBinding(@NonNull LinearLayout rootView, @NonNull RemindersView remindersView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.remindersView = remindersView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuringCallRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuringCallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_during_call_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuringCallRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reminders_view;
      RemindersView remindersView = ViewBindings.findChildViewById(rootView, id);
      if (remindersView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DuringCallRemindBinding((LinearLayout) rootView, remindersView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
