package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_greeting_message.
 */
public final class FragmentGreetingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answeredLinkValue;

  @NonNull
  public final TextView missedLinkValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout answeredLinkContainer;

  @NonNull
  public final FrameLayout missedLinkContainer;

  @NonNull
  public final TextView answeredMessageValue;

  @NonNull
  public final TextView answeredMessageContainer;

  @NonNull
  public final TextView missedMessageValue;

  @NonNull
  public final TextView missedMessageContainer;

  @NonNull
  public final SwitchCompat answeredSwitch;

  @NonNull
  public final SwitchCompat missedSwitch;

  private FragmentGreetingMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView answeredLinkValue, @NonNull TextView missedLinkValue, @NonNull Toolbar toolbar, @NonNull FrameLayout answeredLinkContainer, @NonNull FrameLayout missedLinkContainer, @NonNull TextView answeredMessageValue, @NonNull TextView answeredMessageContainer, @NonNull TextView missedMessageValue, @NonNull TextView missedMessageContainer, @NonNull SwitchCompat answeredSwitch, @NonNull SwitchCompat missedSwitch) {
    this.rootView = rootView;
    this.answeredLinkValue = answeredLinkValue;
    this.missedLinkValue = missedLinkValue;
    this.toolbar = toolbar;
    this.answeredLinkContainer = answeredLinkContainer;
    this.missedLinkContainer = missedLinkContainer;
    this.answeredMessageValue = answeredMessageValue;
    this.answeredMessageContainer = answeredMessageContainer;
    this.missedMessageValue = missedMessageValue;
    this.missedMessageContainer = missedMessageContainer;
    this.answeredSwitch = answeredSwitch;
    this.missedSwitch = missedSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_greeting_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.answered_link_value;
      TextView answeredLinkValue = ViewBindings.findChildViewById(rootView, id);
      if (answeredLinkValue == null) {
        break missingId;
      }

      id = R.id.missed_link_value;
      TextView missedLinkValue = ViewBindings.findChildViewById(rootView, id);
      if (missedLinkValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.answered_link_container;
      FrameLayout answeredLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (answeredLinkContainer == null) {
        break missingId;
      }

      id = R.id.missed_link_container;
      FrameLayout missedLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (missedLinkContainer == null) {
        break missingId;
      }

      id = R.id.answered_message_value;
      TextView answeredMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (answeredMessageValue == null) {
        break missingId;
      }

      id = R.id.answered_message_container;
      TextView answeredMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (answeredMessageContainer == null) {
        break missingId;
      }

      id = R.id.missed_message_value;
      TextView missedMessageValue = ViewBindings.findChildViewById(rootView, id);
      if (missedMessageValue == null) {
        break missingId;
      }

      id = R.id.missed_message_container;
      TextView missedMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (missedMessageContainer == null) {
        break missingId;
      }

      id = R.id.answered_switch;
      SwitchCompat answeredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (answeredSwitch == null) {
        break missingId;
      }

      id = R.id.missed_switch;
      SwitchCompat missedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (missedSwitch == null) {
        break missingId;
      }

      return new FragmentGreetingMessageBinding((LinearLayout) rootView, answeredLinkValue, missedLinkValue, toolbar, answeredLinkContainer, missedLinkContainer, answeredMessageValue, answeredMessageContainer, missedMessageValue, missedMessageContainer, answeredSwitch, missedSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
