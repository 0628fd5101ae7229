package ai.sync.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds fragment_automatic_messages.
 */
public final class FragmentAutomaticMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat brandingSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout brandingRow;

  @NonNull
  public final View brandingHint;

  @NonNull
  public final LinearLayout subscriptionRow;

  @NonNull
  public final LinearLayout limitsRow;

  private FragmentAutomaticMessagesBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat brandingSwitch, @NonNull Toolbar toolbar, @NonNull LinearLayout brandingRow, @NonNull View brandingHint, @NonNull LinearLayout subscriptionRow, @NonNull LinearLayout limitsRow) {
    this.rootView = rootView;
    this.brandingSwitch = brandingSwitch;
    this.toolbar = toolbar;
    this.brandingRow = brandingRow;
    this.brandingHint = brandingHint;
    this.subscriptionRow = subscriptionRow;
    this.limitsRow = limitsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomaticMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomaticMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_automatic_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomaticMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.branding_switch;
      SwitchCompat brandingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (brandingSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.branding_row;
      LinearLayout brandingRow = ViewBindings.findChildViewById(rootView, id);
      if (brandingRow == null) {
        break missingId;
      }

      id = R.id.branding_hint;
      View brandingHint = ViewBindings.findChildViewById(rootView, id);
      if (brandingHint == null) {
        break missingId;
      }

      id = R.id.subscription_row;
      LinearLayout subscriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRow == null) {
        break missingId;
      }

      id = R.id.limits_row;
      LinearLayout limitsRow = ViewBindings.findChildViewById(rootView, id);
      if (limitsRow == null) {
        break missingId;
      }

      return new FragmentAutomaticMessagesBinding((LinearLayout) rootView, brandingSwitch, toolbar, brandingRow, brandingHint, subscriptionRow, limitsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
