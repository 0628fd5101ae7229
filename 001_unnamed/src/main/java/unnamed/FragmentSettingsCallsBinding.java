package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/**
 * Binds fragment_settings_calls.
 */
public final class FragmentSettingsCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final LinearLayout deviceRow;

  @NonNull
  public final TextView otherPermissionText;

  @NonNull
  public final TextView callsPermissionText;

  @NonNull
  public final View simCardsDivider;

  @NonNull
  public final MaterialCardView simCardsRow;

  @NonNull
  public final TextView simCardsTitle;

  @NonNull
  public final TextView simCardsLabel;

  private FragmentSettingsCallsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat firstSwitch, @NonNull SwitchCompat secondSwitch, @NonNull LinearLayout deviceRow, @NonNull TextView otherPermissionText, @NonNull TextView callsPermissionText, @NonNull View simCardsDivider, @NonNull MaterialCardView simCardsRow, @NonNull TextView simCardsTitle, @NonNull TextView simCardsLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.deviceRow = deviceRow;
    this.otherPermissionText = otherPermissionText;
    this.callsPermissionText = callsPermissionText;
    this.simCardsDivider = simCardsDivider;
    this.simCardsRow = simCardsRow;
    this.simCardsTitle = simCardsTitle;
    this.simCardsLabel = simCardsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCallsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.device_row;
      LinearLayout deviceRow = ViewBindings.findChildViewById(rootView, id);
      if (deviceRow == null) {
        break missingId;
      }

      id = R.id.other_permission_text;
      TextView otherPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (otherPermissionText == null) {
        break missingId;
      }

      id = R.id.calls_permission_text;
      TextView callsPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (callsPermissionText == null) {
        break missingId;
      }

      id = R.id.sim_cards_divider;
      View simCardsDivider = ViewBindings.findChildViewById(rootView, id);
      if (simCardsDivider == null) {
        break missingId;
      }

      id = R.id.sim_cards_row;
      MaterialCardView simCardsRow = ViewBindings.findChildViewById(rootView, id);
      if (simCardsRow == null) {
        break missingId;
      }

      id = R.id.sim_cards_title;
      TextView simCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (simCardsTitle == null) {
        break missingId;
      }

      id = R.id.sim_cards_label;
      TextView simCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (simCardsLabel == null) {
        break missingId;
      }

      return new FragmentSettingsCallsBinding((LinearLayout) rootView, toolbar, firstSwitch, secondSwitch, deviceRow, otherPermissionText, callsPermissionText, simCardsDivider, simCardsRow, simCardsTitle, simCardsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
