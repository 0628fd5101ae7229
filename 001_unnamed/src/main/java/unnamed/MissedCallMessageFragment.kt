/*
 * Drives the settings screen for the missed-call assistant: an on/off switch, the reply message
 * text, the link to include in that message, which callers it applies to, and a disable list. The
 * switch and the option rows reflect one combined flag, true only when the view model reports the
 * assistant enabled and the app holds a battery optimization exemption; the exemption is re-read
 * on every resume. Choosing a link option checks it in the background. If the option is
 * unavailable, the business card editor opens and the option is checked again when the screen
 * resumes. A submitted message goes both to the on-screen text and to the view model.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

class MissedCallMessageFragment : BaseViewModelFragment<SettingsView>(), TextInputDialogFragment2.Listener {
    override val layoutId = R.layout.fragment_missed_call_message
    /**
     * The binding is built from requireView, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding({ FragmentMissedCallMessageBinding.bind(it.requireView()) }, RootViewUtils.getNoOpHandler())
    @Inject lateinit var navigation: FragmentNavigator2
    @Inject lateinit var permissionUseCase: CheckPermissionUseCase
    @Inject lateinit var rxPermissions: RxPermissions
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    // Set while the business card editor is open so the link option is checked again on resume
    private var businessCardPending: Boolean? = null
    /**
     * Holds the latest exemption result. The combined stream set up in onViewCreated emits nothing
     * until onResume pushes the first value here.
     */
    private val permissionSubject = BehaviorSubject.create<Boolean>()

    /**
     * The order here defines the dialog's indices: the chosen index maps straight back into this
     * list. If the current category is not in the list, indexOf gives -1 and no row is
     * preselected.
     */
    private val assistantOptions = listOf(
        VisibilityFilter.All, VisibilityFilter.Contacts, VisibilityFilter.Unknown
    )

    /**
     * The user's toggle enables or disables the rows at once and asks the view model to request
     * permission. The switch itself is re-synced when the combined stream emits again.
     */
    private fun onAssistantToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.requestPermission(isChecked, rxPermissions, navigation)
        setButtonsEnabled(isChecked)
    }

    private fun showAssistantDialog(v: View) {
        SelectionDialogs.showStringListDialog(
            requireContext(),
            assistantOptions.map { getLocalizedString(requireContext(), it.title) },
            assistantOptions.indexOf(viewModel.category),
            getString(R.string.enable_assistant_for),
            R.style.MaterialAlertDialogRounded,
            R.layout.item_pick_checkmark,
            R.id.textView
        ) { onAssistantSelected(it) }
    }

    /**
     * The items are every Option value in declared order, with the current option preselected by
     * its ordinal. onMessageLinkSelected maps the chosen index back through values() in that same
     * order.
     */
    private fun showMessageLinkDialog(v: View) {
        SelectionDialogs.showTextResArrayDialog(
            requireContext(),
            UpdateSettingsUseCase.Option.values(),
            viewModel.option.ordinal,
            getString(R.string.include_link),
            R.style.MaterialAlertDialogRounded,
            R.layout.item_pick_checkmark,
            R.id.textView
        ) { onMessageLinkSelected(it) }
    }

    /**
     * When the option is unavailable, the label keeps its previous text.
     */
    private fun updateMessageLinkLabel(isOptionEnabled: Boolean) {
        if (isOptionEnabled) {
            binding.linkOptionText.text = getString(viewModel.option.title)
        }
    }

    /**
     * The pending flag is set before the editor is launched, so the next onResume rechecks the
     * link option.
     */
    private fun handleMessageLinkResult(option: UpdateSettingsUseCase.Option, optionEnabled: Boolean) {
        if (!optionEnabled) {
            businessCardPending = true
            startActivity(EditBusinessCardActivity.createIntent(requireContext()))
        } else {
            binding.linkOptionText.text = getString(option.title)
        }
    }

    private fun onAssistantSelected(index: Int) {
        val option = assistantOptions[index]
        viewModel.category = option
        binding.enableForText.text = getString(option.title)
        analyticsTracker.trackEvent("SETTINGS_ASSISTANT_ENABLE_FOR")
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onDisableListClicked(v: View) {
        navigation.openDisableList()
        analyticsTracker.trackEvent("SETTINGS_ASSISTANT_DISABLE_LIST")
    }

    private fun onMessageLinkSelected(index: Int) {
        trySetMessageLink(UpdateSettingsUseCase.Option.values()[index])
    }

    private fun onMessageClicked(v: View) {
        showSmsTextDialog(viewModel.title)
    }

    private fun updateButtonsState(isEnabled: Boolean) {
        setButtonsEnabled(isEnabled)
    }

    private fun updateSwitchState(isEnabled: Boolean) {
        setSwitchChecked(isEnabled)
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    /**
     * The view shows the text as typed, while the view model receives it trimmed.
     */
    override fun onTextSubmitted(dialog: DialogFragment, text: String) {
        binding.messageText.text = text
        viewModel.showMessage(text.trim())
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on every resume lets a change made in system settings update the switch after
        // returning.
        permissionSubject.onNext(permissionUseCase.hasBatteryOptimizationExemption())
        // The flag is cleared before the check, so one return from the editor triggers exactly one
        // recheck.
        businessCardPending?.let {
            businessCardPending = null
            // The check runs on the io scheduler and delivers on the main thread, because the
            // result updates views. It is disposed with the view.
            viewModel.isOptionEnabled(UpdateSettingsUseCase.Option.BUSINESS_CARD_LINK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingleWithLogging(LogCategory.SETTINGS, "trySetMessageLinkOption on resume") {
                    updateMessageLinkLabel(it)
                }
                .disposeOnDestroyView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.messageText.text = viewModel.title
        binding.messageContainer.setSafeClickListener { onMessageClicked(it) }
        binding.linkOptionText.text = getString(viewModel.option.title)
        // Example: if the view model reports enabled but the exemption is false, the result is
        // false, so the switch shows unchecked and all four rows are disabled.
        Observables.combineLatest(viewModel.observeEnabled(), permissionSubject) { isEnabled: Boolean, isAllowed: Boolean ->
            return@combineLatest isEnabled && isAllowed
        }.subscribe {
            updateButtonsState(it)
            updateSwitchState(it)
        }.disposeOnDestroyView()
        binding.enableForText.text = getString(viewModel.category.title)
        binding.enableForContainer.setSafeClickListener { showAssistantDialog(it) }
        binding.disableListContainer.setSafeClickListener { onDisableListClicked(it) }
        binding.includeLinkContainer.setSafeClickListener { showMessageLinkDialog(it) }
    }

    /**
     * Activated state and enabled state both follow the same flag, so the rows look inactive and
     * also ignore clicks.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.apply {
            messageContainer.isActivated = isEnabled
            includeLinkContainer.isActivated = isEnabled
            enableForContainer.isActivated = isEnabled
            disableListContainer.isActivated = isEnabled
            messageContainer.isEnabled = isEnabled
            includeLinkContainer.isEnabled = isEnabled
            enableForContainer.isEnabled = isEnabled
            disableListContainer.isEnabled = isEnabled
        }
    }

    // The listener is removed while setting the state so the toggle handler does not fire
    private fun setSwitchChecked(isEnabled: Boolean) {
        binding.assistantSwitch.setOnCheckedChangeListener(null)
        binding.assistantSwitch.isChecked = isEnabled
        binding.assistantSwitch.setOnCheckedChangeListener(::onAssistantToggled)
    }

    private fun showSmsTextDialog(title: String) {
        SendSmsDialogFragment.newInstance(title, getString(R.string.message))
            .show(childFragmentManager, " TAG_MISSED_CALL_SMS_TXT_DIALOG")
    }

    private fun trySetMessageLink(option: UpdateSettingsUseCase.Option) {
        viewModel.isOptionEnabled(option)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSingleWithLogging(LogCategory.SETTINGS, "trySetMessageLinkOption") {
                handleMessageLinkResult(option, it)
            }
            .disposeOnDestroyView()
    }

    companion object
}
