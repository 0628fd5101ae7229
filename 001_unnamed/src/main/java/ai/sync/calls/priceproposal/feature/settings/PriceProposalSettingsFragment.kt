/*
 * Edits price proposal settings in a form where the views themselves hold the state. Each dialog
 * result is checked and written into a view's text or tag, and buildSettings reads those views
 * back into a PriceProposalSettingsData, with defaults for missing values. The view model supplies
 * the initial data through getData, and initView spreads it over the views. The rebuilt settings
 * go back to the view model when business details are opened and when the activity finishes.
 * Dialogs are shown on the child fragment manager under fixed tags, and onTextSubmitted routes
 * each text result back by that tag.
 */
package ai.sync.calls.priceproposal.feature.settings

import ai.sync.calls.billing.ui.SubscriptionLimitsActivity

import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.tormetia.leader.R

import java.util.Currency
import java.util.Locale

import unnamed.BaseViewModelFragment
import unnamed.CurrencyPickerDialog
import unnamed.CustomerDetailsSettings
import unnamed.CustomerDetailsDialogFragment
import unnamed.FeatureNotAvailableReason
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PriceProposalSettingsView
import unnamed.ProposalSettingsBinding
import unnamed.TaxValueDialog
import unnamed.TextInputDialogFragment2
import unnamed.animateVisibility
import unnamed.createDetails
import unnamed.emptyToNull
import unnamed.formatDetailsSummary
import unnamed.onCheckedChange
import unnamed.setSafeClickListener
import unnamed.showToastResource
import by.kirich1409.viewbindingdelegate.viewBinding

class PriceProposalSettingsFragment : BaseViewModelFragment<PriceProposalSettingsView>(),
    TextInputDialogFragment2.Listener,
    CurrencyPickerDialog.CurrencyPickerListener,
    CustomerDetailsDialogFragment.Listener {

    override val layoutId: Int = R.layout.fragment_price_proposal_settings

    private val binding: ProposalSettingsBinding by viewBinding(ProposalSettingsBinding::bind)

    /**
     * These three must be assigned before they are first read: the delegate in onViewCreated and
     * onSaveInstanceState, and navigation and args when the business-details row is tapped.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: ModeListener
    lateinit var priceProposalSettingsFragmentDelegate: PriceProposalSettingsFragmentDelegate
    lateinit var args: PriceProposalSettingsViewModel.PriceProposalSettingsArguments

    /**
     * The back press is always consumed; the view model's close decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        viewModel.close()
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The delegate writes into the bundle before super so its entries are part of the saved
        // state.
        priceProposalSettingsFragmentDelegate.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // This runs only when the activity is finishing, not on a configuration change or a move
        // to the background. Only then are the form's current values handed to the view model.
        if (requireActivity().isFinishing) {
            viewModel.showData(buildSettings())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // savedInstanceState is null on first creation; the delegate passes it on as is.
        priceProposalSettingsFragmentDelegate.restoreState(view, savedInstanceState)

        // Turns off splitting of multi-touch events among children, so one gesture cannot reach
        // two rows at once.
        binding.priceProposalSettingsHolder.isMotionEventSplittingEnabled = false

        binding.priceProposalSettingsLogoAndBusinessDetails.setSafeClickListener {
            // The current form is pushed into the view model before business details are opened,
            // so the view model holds what the user has entered so far.
            viewModel.updateData(buildSettings())
            navigation.onModeChanged(args.mode)
        }

        binding.priceProposalSettingsStartPriceProposalsNumber.setSafeClickListener {
            showProposalsNumberDialog()
        }

        binding.priceProposalSettingsTaxRate.setSafeClickListener {
            showTaxRateDialog()
        }

        binding.priceProposalSettingsFooterText.setSafeClickListener {
            showFooterTextDialog()
        }

        binding.priceProposalSettingsProposalsValidity.setSafeClickListener {
            showValidityDialog()
        }

        binding.priceProposalSettingsCurrency.setSafeClickListener {
            // If no currency has been picked yet, buildSettings falls back to USD, so the picker
            // opens on USD.
            val settings = buildSettings()
            val currency = settings.currency
            showCurrencyPicker(currency.currencyCode)
        }

        // Tapping the whole row flips the switch. The switch's change listener below then enables
        // or disables the tax rate row.
        binding.includeTaxSwitch.setOnClickListener {
            binding.includeTaxSwitchValue.isChecked = !binding.includeTaxSwitchValue.isChecked
        }

        binding.includeTotalPriceSwitch.setOnClickListener {
            binding.includeTotalPriceSwitchValue.isChecked = !binding.includeTotalPriceSwitchValue.isChecked
        }

        // Tax rate can only be edited while tax is included.
        binding.includeTaxSwitchValue.setOnCheckedChangeListener { _, isChecked ->
            binding.priceProposalSettingsTaxRate.isEnabled = isChecked
            binding.priceProposalSettingsTaxRateText.isEnabled = isChecked
        }

        binding.priceProposalSettingsCustomerDetails.setSafeClickListener {
            showCustomerDetailsPicker()
        }

        viewModel.restoreState(savedInstanceState)
        // Every emission is passed to initView, which overwrites whatever dialog edits the views
        // currently show.
        viewModel.getData().observe(this, ::initView)
        // Any navigator emission finishes the activity, whatever its value.
        viewModel.getNavigator().observe(this) {
            requireActivity().finish()
        }
        // Clears any existing listener before applyPremiumState installs its own.
        binding.switchRemoveBranding.setOnCheckedChangeListener(null)
        viewModel.isSaveEnabled().observe(this) { applyPremiumState(it) }
        binding.itemRemoveBranding.setSafeClickListener {
            binding.switchRemoveBranding.isChecked = !binding.switchRemoveBranding.isChecked
        }
        // The access-denied view is shown only while loading is false.
        viewModel.isLoading().observe(this) { isLoading ->
            binding.accessDeniedView.animateVisibility(!isLoading)
        }
    }

    /**
     * Each value is turned into a string and passed through the same show* checks used for dialog
     * results. For example, a taxRate of 150 is not shown, and the tag keeps its earlier value.
     * The enabled state of the tax rows is set directly because setting isChecked to its current
     * value does not fire the change listener.
     */
    private fun initView(settings: PriceProposalSettingsData) {
        showProposalsNumber(settings.startPriceProposalNumber.toString())
        showFooterText(settings.footerText ?: "")
        Logger.log(LogCategory.SETTINGS, { "initView settings.taxRate ${settings.taxRate}" })
        showTaxRate(settings.taxRate.toString())
        showValidityDays(settings.proposalValidity.toString())
        showCurrency(settings.currency)
        binding.includeTaxSwitchValue.isChecked = settings.includeTax
        binding.includeTotalPriceSwitchValue.isChecked = settings.includeTotalPrice
        binding.priceProposalSettingsTaxRate.isEnabled = settings.includeTax
        binding.priceProposalSettingsTaxRateText.isEnabled = settings.includeTax
        setCustomerDetails(settings.customerDetails)
    }

    private fun showCurrency(currency: Currency) {
        // Only the tag is read back by buildSettings; the text is for display.
        binding.priceProposalSettingsCurrencyValue.text = currency.displayName
        binding.priceProposalSettingsCurrencyValue.tag = currency
    }

    private fun setCustomerDetails(customerDetails: CustomerDetailsSettings) {
        // The tag holds the details object, which buildSettings and the details picker read back.
        binding.priceProposalSettingsCustomerDetailsValue.text = customerDetails.formatDetailsSummary(requireContext())
        binding.priceProposalSettingsCustomerDetailsValue.tag = customerDetails
    }

    private fun showFooterText(text: String) {
        // Text longer than 10,000 characters after trimming is rejected with a toast, and the
        // earlier footer stays. Empty text is accepted.
        if (text.trim().length <= 10_000) {
            binding.priceProposalSettingsFooterTextValue.text = text.trim()
        } else {
            requireContext().showToastResource(R.string.long_text_validation_msg)
        }
    }

    private fun showValidityDays(text: String) {
        // Non-integer text leaves the view unchanged. Parsing and reprinting normalises the value,
        // so "007" becomes "7". The bare number goes into the tag for buildSettings and the
        // dialog, while the text holds the formatted label.
        val validityDays = text.toIntOrNull()?.toString()
        validityDays?.let {
            val validityDaysString =
                getString(R.string.price_proposal_settings_proposals_validity_days_format)
            binding.priceProposalSettingsProposalsValidityValue.text = String.format(validityDaysString, it)
            binding.priceProposalSettingsProposalsValidityValue.tag = it
        }
    }

    private fun showProposalsNumber(text: String) {
        // This value is stored only as text, so buildSettings and the dialog read the text.
        val validityDays = text.toIntOrNull()?.toString()
        validityDays?.let {
            binding.startPriceProposalsNumberValue.text = it
        }
    }

    private fun showTaxRate(text: String) {
        // Unparseable text becomes -1, which is outside 0..100 and is ignored. For example, "12.5"
        // shows "12.5%" with tag 12.5f, and "7" shows "7.0%" because a Float prints its decimal.
        val taxRate = text.toFloatOrNull() ?: -1f
        if (taxRate in 0f..100f) {
            binding.priceProposalSettingsTaxRateValue.text = "${taxRate.toString()}%"
            binding.priceProposalSettingsTaxRateValue.tag = taxRate
        }
    }

    private fun showCurrencyPicker(code: String) {
        CurrencyPickerDialog
            .newInstance(code)
            .show(childFragmentManager, "currencies")
    }

    private fun showCustomerDetailsPicker() {
        // Falls back to createDetails when no details have been set yet.
        val details = binding.priceProposalSettingsCustomerDetailsValue.tag as? CustomerDetailsSettings ?: createDetails()
        CustomerDetailsDialogFragment
            .newInstance(details)
            .show(childFragmentManager, "customer-details")
    }

    private fun showFooterTextDialog() {
        val title = getString(R.string.price_proposal_settings_footer_text)
        val text = binding.priceProposalSettingsFooterTextValue.text.toString().trim()
        val doneTitle = getString(R.string.done)
        TextInputDialogFragment2.newInstance(
            title = title,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            predefinedText = text,
            positiveBtnTitle = doneTitle,
            allowEmpty = true,
        ).show(childFragmentManager, "footer-text")
    }

    private fun showValidityDialog() {
        val title = getString(R.string.price_proposal_settings_proposals_validity)
        // The dialog is pre-filled from the tag, because the text holds the formatted label rather
        // than the bare number.
        val validityDays = binding.priceProposalSettingsProposalsValidityValue.tag?.toString()?.trim() ?: ""
        val doneTitle = getString(R.string.done)
        TextInputDialogFragment2.newInstance(
            title = title,
            inputType = InputType.TYPE_CLASS_NUMBER,
            predefinedText = validityDays,
            positiveBtnTitle = doneTitle,
        ).show(childFragmentManager, "start-price-proposals-validity")
    }

    private fun showProposalsNumberDialog() {
        val title = getString(R.string.price_proposal_settings_start_price_proposals_number)
        // The dialog is pre-filled from the text, which holds only the number.
        val startProposalsNumber = binding.startPriceProposalsNumberValue.text.toString().trim()
        val doneTitle = getString(R.string.done)
        TextInputDialogFragment2.newInstance(
            title = title,
            inputType = InputType.TYPE_CLASS_NUMBER,
            predefinedText = startProposalsNumber,
            positiveBtnTitle = doneTitle,
        ).show(childFragmentManager, "start-price-proposal-number")
    }

    private fun showTaxRateDialog() {
        val title = getString(R.string.quote_settings_tax_rate)
        // The dialog is pre-filled from the tag because the text carries a "%" suffix. A tag of
        // 12.5f gives "12.5".
        val taxRate = binding.priceProposalSettingsTaxRateValue.tag?.toString()?.trim() ?: ""
        val doneTitle = getString(R.string.done)
        TaxValueDialog.create(
            title = title,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            predefinedText = taxRate,
            positiveBtnTitle = doneTitle,
        ).show(childFragmentManager, "start-tax-rate")
    }

    override fun onTextSubmitted(dialog: DialogFragment, text: String) {
        // These tags must match those passed to show() in the show*Dialog methods. A result under
        // any other tag is ignored.
        when (dialog.tag) {
            "start-tax-rate" -> {
                showTaxRate(text)
            }
            "footer-text" -> {
                showFooterText(text)
            }
            "start-price-proposals-validity" -> {
                showValidityDays(text)
            }
            "start-price-proposal-number" -> {
                showProposalsNumber(text)
            }
        }
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
        // no - op
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
        // no - op
    }

    override fun onCurrencySelected(dialog: DialogFragment, currency: Currency) {
        showCurrency(currency)
    }

    override fun onCustomerDetailsChanged(dialog: DialogFragment, customerDetails: CustomerDetailsSettings) {
        setCustomerDetails(customerDetails)
    }

    /**
     * Reads the form back from the views and applies defaults for anything unset. A form with
     * nothing filled in yields number 0, validity 0, US dollars, tax rate 0, a null footer and
     * details from createDetails. The delegate also calls this when saving instance state.
     */
    fun buildSettings(): PriceProposalSettingsData {
        val startProposalsNumber = binding.startPriceProposalsNumberValue
            .text
            .toString()
            .trim()
            .toIntOrNull()
        val validityDays = binding.priceProposalSettingsProposalsValidityValue.tag?.toString()
            ?.trim()
            ?.toIntOrNull()
        val currency = binding.priceProposalSettingsCurrencyValue.tag as? Currency
        val includeTax = binding.includeTaxSwitchValue.isChecked
        val includeTotalPrice = binding.includeTotalPriceSwitchValue.isChecked
        val taxRate = binding.priceProposalSettingsTaxRateValue.tag?.toString()
            ?.trim()
            ?.toFloatOrNull()
        val footerText = binding.priceProposalSettingsFooterTextValue.text
            .toString()
            .trim()
            .emptyToNull()
        val customerDetails = binding.priceProposalSettingsCustomerDetailsValue.tag as? CustomerDetailsSettings
            ?: createDetails()
        // Missing values fall back to 0, 0f and US dollars here; the footer alone stays nullable.
        return PriceProposalSettingsData(
            startPriceProposalNumber = startProposalsNumber ?: 0,
            proposalValidity = validityDays ?: 0,
            currency = currency ?: Currency.getInstance(Locale.US),
            includeTax = includeTax,
            includeTotalPrice = includeTotalPrice,
            taxRate = taxRate ?: 0f,
            footerText = footerText,
            customerDetails = customerDetails,
        )
    }

    private fun applyPremiumState(enabled: Boolean) {
        // With saving enabled, the remove-branding row and its divider are hidden and the switch
        // is on. With saving disabled, they are shown and the switch is off.
        binding.itemRemoveBranding.isVisible = !enabled
        binding.dividerRemoveBranding.isVisible = !enabled
        binding.switchRemoveBranding.isChecked = enabled
        binding.switchRemoveBranding.onCheckedChange(enabled.not()) { showBrandingLimit(it) }
    }

    private fun showBrandingLimit(enabled: Boolean) {
        // A limits screen opens only when the switch turns on while the fragment is resumed. A
        // change made while it is not resumed does not open it.
        if (enabled && isResumed) {
            SubscriptionLimitsActivity.show(
                requireContext(),
                FeatureNotAvailableReason.FEATURE_NOT_AVAILABLE,
                "Leader branding"
            )
        }
    }

    companion object

}
