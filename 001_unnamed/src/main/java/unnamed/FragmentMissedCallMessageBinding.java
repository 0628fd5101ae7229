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
 * Binds fragment_missed_call_message.
 */
public final class FragmentMissedCallMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContainer;

  @NonNull
  public final FrameLayout includeLinkContainer;

  @NonNull
  public final FrameLayout enableForContainer;

  @NonNull
  public final FrameLayout disableListContainer;

  @NonNull
  public final TextView linkOptionText;

  @NonNull
  public final TextView enableForText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat assistantSwitch;

  private FragmentMissedCallMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageContainer, @NonNull FrameLayout includeLinkContainer, @NonNull FrameLayout enableForContainer, @NonNull FrameLayout disableListContainer, @NonNull TextView linkOptionText, @NonNull TextView enableForText, @NonNull TextView messageText, @NonNull Toolbar toolbar, @NonNull SwitchCompat assistantSwitch) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.includeLinkContainer = includeLinkContainer;
    this.enableForContainer = enableForContainer;
    this.disableListContainer = disableListContainer;
    this.linkOptionText = linkOptionText;
    this.enableForText = enableForText;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.assistantSwitch = assistantSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissedCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissedCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missed_call_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissedCallMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.message_container;
      TextView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.include_link_container;
      FrameLayout includeLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeLinkContainer == null) {
        break missingId;
      }

      id = R.id.enable_for_container;
      FrameLayout enableForContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableForContainer == null) {
        break missingId;
      }

      id = R.id.disable_list_container;
      FrameLayout disableListContainer = ViewBindings.findChildViewById(rootView, id);
      if (disableListContainer == null) {
        break missingId;
      }

      id = R.id.link_option_text;
      TextView linkOptionText = ViewBindings.findChildViewById(rootView, id);
      if (linkOptionText == null) {
        break missingId;
      }

      id = R.id.enable_for_text;
      TextView enableForText = ViewBindings.findChildViewById(rootView, id);
      if (enableForText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.assistant_switch;
      SwitchCompat assistantSwitch = ViewBindings.findChildViewById(rootView, id);
      if (assistantSwitch == null) {
        break missingId;
      }

      return new FragmentMissedCallMessageBinding((LinearLayout) rootView, messageContainer, includeLinkContainer, enableForContainer, disableListContainer, linkOptionText, enableForText, messageText, toolbar, assistantSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
