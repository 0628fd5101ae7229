package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import ai.sync.calls.aftercall.tab.TabView;
import ai.sync.calls.billing.view.SubscriptionLimitsView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds after_call_content.
 */
public final class AfterCallContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout viewAssistantSetup;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TabView tabBar;

  @NonNull
  public final SubscriptionLimitsView viewSubscriptionLimits;

  private AfterCallContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main, @NonNull LinearLayout viewAssistantSetup, @NonNull LinearLayout footer, @NonNull FrameLayout tabContainer, @NonNull View divider, @NonNull TabView tabBar, @NonNull SubscriptionLimitsView viewSubscriptionLimits) {
    this.rootView = rootView;
    this.main = main;
    this.viewAssistantSetup = viewAssistantSetup;
    this.footer = footer;
    this.tabContainer = tabContainer;
    this.divider = divider;
    this.tabBar = tabBar;
    this.viewSubscriptionLimits = viewSubscriptionLimits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterCallContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterCallContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.after_call_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterCallContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.view_assistant_setup;
      LinearLayout viewAssistantSetup = ViewBindings.findChildViewById(rootView, id);
      if (viewAssistantSetup == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.view_subscription_limits;
      SubscriptionLimitsView viewSubscriptionLimits = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptionLimits == null) {
        break missingId;
      }

      return new AfterCallContentBinding((LinearLayout) rootView, main, viewAssistantSetup, footer, tabContainer, divider, tabBar, viewSubscriptionLimits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
