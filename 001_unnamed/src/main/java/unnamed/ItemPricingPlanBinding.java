package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormetia.leader.R;

/**
 * Binds item_pricing_plan.
 */
public final class ItemPricingPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final View teamSeparator;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView planPromo;

  @NonNull
  public final View unavailableOverlay;

  @NonNull
  public final TextView currentPlanLabel;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currencySymbolText;

  @NonNull
  public final TextView perMonthText;

  @NonNull
  public final TextView billingPeriodText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button selectButton;

  private ItemPricingPlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView benefitsList, @NonNull View teamSeparator, @NonNull TextView planTitle, @NonNull TextView planPromo, @NonNull View unavailableOverlay, @NonNull TextView currentPlanLabel, @NonNull TextView currencyText, @NonNull TextView currencySymbolText, @NonNull TextView perMonthText, @NonNull TextView billingPeriodText, @NonNull TextView priceText, @NonNull Button selectButton) {
    this.rootView = rootView;
    this.benefitsList = benefitsList;
    this.teamSeparator = teamSeparator;
    this.planTitle = planTitle;
    this.planPromo = planPromo;
    this.unavailableOverlay = unavailableOverlay;
    this.currentPlanLabel = currentPlanLabel;
    this.currencyText = currencyText;
    this.currencySymbolText = currencySymbolText;
    this.perMonthText = perMonthText;
    this.billingPeriodText = billingPeriodText;
    this.priceText = priceText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPricingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPricingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pricing_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPricingPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.benefits_list;
      RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      id = R.id.team_separator;
      View teamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamSeparator == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.plan_promo;
      TextView planPromo = ViewBindings.findChildViewById(rootView, id);
      if (planPromo == null) {
        break missingId;
      }

      id = R.id.unavailable_overlay;
      View unavailableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unavailableOverlay == null) {
        break missingId;
      }

      id = R.id.current_plan_label;
      TextView currentPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanLabel == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.currency_symbol_text;
      TextView currencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolText == null) {
        break missingId;
      }

      id = R.id.per_month_text;
      TextView perMonthText = ViewBindings.findChildViewById(rootView, id);
      if (perMonthText == null) {
        break missingId;
      }

      id = R.id.billing_period_text;
      TextView billingPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (billingPeriodText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      return new ItemPricingPlanBinding((LinearLayout) rootView, benefitsList, teamSeparator, planTitle, planPromo, unavailableOverlay, currentPlanLabel, currencyText, currencySymbolText, perMonthText, billingPeriodText, priceText, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
