/*
 * Holds typed references to the views of a proposal settings screen, found by id under one
 * FrameLayout root. bind looks up 24 child views in a fixed order; for each one it sets id first
 * and then searches. It leaves the labelled block at the first view that is absent, so id then
 * names the missing view. Only when all 24 are found does bind call the constructor, which just
 * stores them, so every field of a binding built by bind was found. getRoot returns the root the
 * lookups ran against.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.view.ProposalSettingsAccessDeniedView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tormetia.leader.R;

/**
 * Instances come from bind or straight from the constructor; the constructor runs no lookups and
 * does not check its arguments.
 */
public final class ProposalSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. The other views were searched under it, and
   * getRoot returns it.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * First lookup in bind, so if several views are missing and this is one of them, its id is the
   * one reported.
   */
  @NonNull
  public final ProposalSettingsAccessDeniedView accessDeniedView;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View dividerRemoveBranding;

  /**
   * The row and its switch are found by separate ids, so bind fails if either one is missing.
   */
  @NonNull
  public final LinearLayout includeTaxSwitch;

  @NonNull
  public final SwitchMaterial includeTaxSwitchValue;

  @NonNull
  public final LinearLayout includeTotalPriceSwitch;

  @NonNull
  public final SwitchMaterial includeTotalPriceSwitchValue;

  @NonNull
  public final LinearLayout itemRemoveBranding;

  @NonNull
  public final LinearLayout priceProposalSettingsCurrency;

  @NonNull
  public final TextView priceProposalSettingsCurrencyValue;

  @NonNull
  public final LinearLayout priceProposalSettingsCustomerDetails;

  @NonNull
  public final TextView priceProposalSettingsCustomerDetailsText;

  @NonNull
  public final TextView priceProposalSettingsCustomerDetailsValue;

  @NonNull
  public final LinearLayout priceProposalSettingsFooterText;

  @NonNull
  public final TextView priceProposalSettingsFooterTextValue;

  @NonNull
  public final LinearLayout priceProposalSettingsHolder;

  @NonNull
  public final LinearLayout priceProposalSettingsLogoAndBusinessDetails;

  @NonNull
  public final LinearLayout priceProposalSettingsProposalsValidity;

  @NonNull
  public final TextView priceProposalSettingsProposalsValidityValue;

  @NonNull
  public final LinearLayout priceProposalSettingsStartPriceProposalsNumber;

  @NonNull
  public final LinearLayout priceProposalSettingsTaxRate;

  @NonNull
  public final TextView priceProposalSettingsTaxRateText;

  @NonNull
  public final TextView priceProposalSettingsTaxRateValue;

  @NonNull
  public final TextView startPriceProposalsNumberValue;

  @NonNull
  public final SwitchMaterial switchRemoveBranding;

  /**
   * Takes the views in the order bind finds them and stores each one unchanged; the parameter
   * rootView goes into the field root.
   */
  public ProposalSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ProposalSettingsAccessDeniedView accessDeniedView,
      @NonNull View dividerRemoveBranding, @NonNull LinearLayout includeTaxSwitch,
      @NonNull SwitchMaterial includeTaxSwitchValue,
      @NonNull LinearLayout includeTotalPriceSwitch,
      @NonNull SwitchMaterial includeTotalPriceSwitchValue,
      @NonNull LinearLayout itemRemoveBranding,
      @NonNull LinearLayout priceProposalSettingsCurrency,
      @NonNull TextView priceProposalSettingsCurrencyValue,
      @NonNull LinearLayout priceProposalSettingsCustomerDetails,
      @NonNull TextView priceProposalSettingsCustomerDetailsText,
      @NonNull TextView priceProposalSettingsCustomerDetailsValue,
      @NonNull LinearLayout priceProposalSettingsFooterText,
      @NonNull TextView priceProposalSettingsFooterTextValue,
      @NonNull LinearLayout priceProposalSettingsHolder,
      @NonNull LinearLayout priceProposalSettingsLogoAndBusinessDetails,
      @NonNull LinearLayout priceProposalSettingsProposalsValidity,
      @NonNull TextView priceProposalSettingsProposalsValidityValue,
      @NonNull LinearLayout priceProposalSettingsStartPriceProposalsNumber,
      @NonNull LinearLayout priceProposalSettingsTaxRate,
      @NonNull TextView priceProposalSettingsTaxRateText,
      @NonNull TextView priceProposalSettingsTaxRateValue,
      @NonNull TextView startPriceProposalsNumberValue, @NonNull SwitchMaterial switchRemoveBranding) {
    this.root = rootView;
    this.accessDeniedView = accessDeniedView;
    this.dividerRemoveBranding = dividerRemoveBranding;
    this.includeTaxSwitch = includeTaxSwitch;
    this.includeTaxSwitchValue = includeTaxSwitchValue;
    this.includeTotalPriceSwitch = includeTotalPriceSwitch;
    this.includeTotalPriceSwitchValue = includeTotalPriceSwitchValue;
    this.itemRemoveBranding = itemRemoveBranding;
    this.priceProposalSettingsCurrency = priceProposalSettingsCurrency;
    this.priceProposalSettingsCurrencyValue = priceProposalSettingsCurrencyValue;
    this.priceProposalSettingsCustomerDetails = priceProposalSettingsCustomerDetails;
    this.priceProposalSettingsCustomerDetailsText = priceProposalSettingsCustomerDetailsText;
    this.priceProposalSettingsCustomerDetailsValue = priceProposalSettingsCustomerDetailsValue;
    this.priceProposalSettingsFooterText = priceProposalSettingsFooterText;
    this.priceProposalSettingsFooterTextValue = priceProposalSettingsFooterTextValue;
    this.priceProposalSettingsHolder = priceProposalSettingsHolder;
    this.priceProposalSettingsLogoAndBusinessDetails = priceProposalSettingsLogoAndBusinessDetails;
    this.priceProposalSettingsProposalsValidity = priceProposalSettingsProposalsValidity;
    this.priceProposalSettingsProposalsValidityValue = priceProposalSettingsProposalsValidityValue;
    this.priceProposalSettingsStartPriceProposalsNumber = priceProposalSettingsStartPriceProposalsNumber;
    this.priceProposalSettingsTaxRate = priceProposalSettingsTaxRate;
    this.priceProposalSettingsTaxRateText = priceProposalSettingsTaxRateText;
    this.priceProposalSettingsTaxRateValue = priceProposalSettingsTaxRateValue;
    this.startPriceProposalsNumberValue = startPriceProposalsNumberValue;
    this.switchRemoveBranding = switchRemoveBranding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProposalSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Every break leaves this block and skips its return, which sends control to the error path
    // below. Control can leave the block only by a break or by that return.
    missingId: {
      // id is always set before its search, so when a break happens it equals the lookup that
      // returned null.
      id = R.id.accessDeniedView;
      // findChildViewById searches the children of rootView. Its generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException here instead of breaking.
      ProposalSettingsAccessDeniedView accessDeniedView = ViewBindings.findChildViewById(rootView, id);
      if (accessDeniedView == null) {
        break missingId;
      }

      id = R.id.dividerRemoveBranding;
      View dividerRemoveBranding = ViewBindings.findChildViewById(rootView, id);
      if (dividerRemoveBranding == null) {
        break missingId;
      }

      id = R.id.include_tax_switch;
      LinearLayout includeTaxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeTaxSwitch == null) {
        break missingId;
      }

      id = R.id.include_tax_switch_value;
      // Example: if the layout has include_tax_switch but not include_tax_switch_value, the first
      // three lookups succeed, this one returns null, and the error path reports the name of
      // include_tax_switch_value.
      SwitchMaterial includeTaxSwitchValue = ViewBindings.findChildViewById(rootView, id);
      if (includeTaxSwitchValue == null) {
        break missingId;
      }

      id = R.id.include_total_price_switch;
      LinearLayout includeTotalPriceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeTotalPriceSwitch == null) {
        break missingId;
      }

      id = R.id.include_total_price_switch_value;
      SwitchMaterial includeTotalPriceSwitchValue = ViewBindings.findChildViewById(rootView, id);
      if (includeTotalPriceSwitchValue == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern. Changing their order changes only which
      // view is reported first when several are missing, not whether bind fails.
      id = R.id.itemRemoveBranding;
      LinearLayout itemRemoveBranding = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveBranding == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_currency;
      LinearLayout priceProposalSettingsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsCurrency == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_currency_value;
      TextView priceProposalSettingsCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsCurrencyValue == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_customer_details;
      LinearLayout priceProposalSettingsCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsCustomerDetails == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_customer_details_text;
      TextView priceProposalSettingsCustomerDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsCustomerDetailsText == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_customer_details_value;
      TextView priceProposalSettingsCustomerDetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsCustomerDetailsValue == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_footer_text;
      LinearLayout priceProposalSettingsFooterText = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsFooterText == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_footer_text_value;
      TextView priceProposalSettingsFooterTextValue = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsFooterTextValue == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_holder;
      // Each id is searched from rootView, so bind does not depend on whether the other rows sit
      // inside this holder.
      LinearLayout priceProposalSettingsHolder = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsHolder == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_logo_and_business_details;
      LinearLayout priceProposalSettingsLogoAndBusinessDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsLogoAndBusinessDetails == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_proposals_validity;
      LinearLayout priceProposalSettingsProposalsValidity = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsProposalsValidity == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_proposals_validity_value;
      TextView priceProposalSettingsProposalsValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsProposalsValidityValue == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_start_price_proposals_number;
      LinearLayout priceProposalSettingsStartPriceProposalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsStartPriceProposalsNumber == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_tax_rate;
      LinearLayout priceProposalSettingsTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsTaxRate == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_tax_rate_text;
      TextView priceProposalSettingsTaxRateText = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsTaxRateText == null) {
        break missingId;
      }

      id = R.id.price_proposal_settings_tax_rate_value;
      TextView priceProposalSettingsTaxRateValue = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalSettingsTaxRateValue == null) {
        break missingId;
      }

      id = R.id.start_price_proposals_number_value;
      // This view is searched after the tax rate views, while its row was searched before them. So
      // if this view and a tax rate view are both missing, the tax rate view is the one reported.
      TextView startPriceProposalsNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (startPriceProposalsNumberValue == null) {
        break missingId;
      }

      id = R.id.switchRemoveBranding;
      // The last of the 24 lookups; reaching the return below means none of them was null.
      SwitchMaterial switchRemoveBranding = ViewBindings.findChildViewById(rootView, id);
      if (switchRemoveBranding == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after every lookup succeeds, so a root of
      // another class throws ClassCastException rather than producing a missing-view report.
      return new ProposalSettingsBinding((FrameLayout) rootView, accessDeniedView,
          dividerRemoveBranding, includeTaxSwitch, includeTaxSwitchValue, includeTotalPriceSwitch,
          includeTotalPriceSwitchValue, itemRemoveBranding, priceProposalSettingsCurrency,
          priceProposalSettingsCurrencyValue, priceProposalSettingsCustomerDetails,
          priceProposalSettingsCustomerDetailsText, priceProposalSettingsCustomerDetailsValue,
          priceProposalSettingsFooterText, priceProposalSettingsFooterTextValue,
          priceProposalSettingsHolder, priceProposalSettingsLogoAndBusinessDetails,
          priceProposalSettingsProposalsValidity, priceProposalSettingsProposalsValidityValue,
          priceProposalSettingsStartPriceProposalsNumber, priceProposalSettingsTaxRate,
          priceProposalSettingsTaxRateText, priceProposalSettingsTaxRateValue,
          startPriceProposalsNumberValue, switchRemoveBranding);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // and throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissing returns; the caller then gets null.
    return null;
  }
}
