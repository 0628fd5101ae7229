package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.tormetia.leader.R;

/**
 * Binds fragment_settings_main.
 */
public final class FragmentSettingsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconCalls;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout generalLayout;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final LinearLayout callsLayout;

  @NonNull
  public final TextView autoMessagesLayout;

  @NonNull
  public final MaterialCardView businessCardLayout;

  @NonNull
  public final LinearLayout priceProposalLayout;

  @NonNull
  public final LinearLayout integrationsLayout;

  private FragmentSettingsMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconCalls, @NonNull Toolbar toolbar, @NonNull LinearLayout generalLayout, @NonNull LinearLayout notificationsLayout, @NonNull LinearLayout callsLayout, @NonNull TextView autoMessagesLayout, @NonNull MaterialCardView businessCardLayout, @NonNull LinearLayout priceProposalLayout, @NonNull LinearLayout integrationsLayout) {
    this.rootView = rootView;
    this.ivIconCalls = ivIconCalls;
    this.toolbar = toolbar;
    this.generalLayout = generalLayout;
    this.notificationsLayout = notificationsLayout;
    this.callsLayout = callsLayout;
    this.autoMessagesLayout = autoMessagesLayout;
    this.businessCardLayout = businessCardLayout;
    this.priceProposalLayout = priceProposalLayout;
    this.integrationsLayout = integrationsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivIconCalls;
      ImageView ivIconCalls = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCalls == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.general_layout;
      LinearLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.notifications_layout;
      LinearLayout notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = R.id.calls_layout;
      LinearLayout callsLayout = ViewBindings.findChildViewById(rootView, id);
      if (callsLayout == null) {
        break missingId;
      }

      id = R.id.auto_messages_layout;
      TextView autoMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoMessagesLayout == null) {
        break missingId;
      }

      id = R.id.business_card_layout;
      MaterialCardView businessCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessCardLayout == null) {
        break missingId;
      }

      id = R.id.price_proposal_layout;
      LinearLayout priceProposalLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalLayout == null) {
        break missingId;
      }

      id = R.id.integrations_layout;
      LinearLayout integrationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationsLayout == null) {
        break missingId;
      }

      return new FragmentSettingsMainBinding((LinearLayout) rootView, ivIconCalls, toolbar, generalLayout, notificationsLayout, callsLayout, autoMessagesLayout, businessCardLayout, priceProposalLayout, integrationsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
