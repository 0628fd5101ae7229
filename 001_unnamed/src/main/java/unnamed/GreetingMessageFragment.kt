/*
 * Settings screen for the messages sent after answered and missed calls, where each type has an
 * enable switch, an editable message text and a link option. The enabled state comes from
 * combining the view model's stream with a local subject that each resume fills with the
 * battery-optimization exemption check. The combined value drives both the switches and the rows'
 * enabled state. Choosing a link option goes through trySetMessageLinkOption; on a false result
 * the business card editor opens, and pendingMessageType makes the next onResume retry with the
 * business-card link. Edited message texts come back through the TextInputDialogFragment2 listener
 * and are told apart by the dialog tag.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase.LinkOption
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.GreetingMessageContract.MessageType

class GreetingMessageFragment :
    BaseViewModelFragment<GreetingMessageContract.ViewModel>(),
    TextInputDialogFragment2.Listener {

    /**
     * Must be set before a switch changes; it is passed, with navigation, into setMessageEnabled.
     */
    lateinit var rxPermissions: RxPermissions

    lateinit var navigation: FragmentNavigator2

    /**
     * Read on every resume, so it must be set before onResume runs.
     */
    lateinit var permissionUseCase: PermissionState

    /**
     * Set when the business card editor is opened for a type; the next onResume clears it and
     * retries that type with the business-card link.
     */
    private var pendingMessageType: Pair<MessageType, Boolean>? = null

    override val layoutId = R.layout.fragment_greeting_message

    private val binding: FragmentGreetingMessageBinding by viewBinding(
        GreetingBindingFactory(),
        emptyVbCallback()
    )

    /**
     * Created without an initial value, so combineLatest emits nothing until this subject and the
     * view model stream have each emitted once, in practice at the first resume.
     */
    private val messagesEnabledSubject = BehaviorSubject.create<Boolean>()

    override fun onResume() {
        super.onResume()
        // Re-checked on each resume, so a change made while the screen was away reaches the
        // switches.
        messagesEnabledSubject.onNext(permissionUseCase.hasBatteryOptimizationExemption())
        pendingMessageType?.let { pair ->
            pendingMessageType = null
                viewModel.trySetMessageLinkOption(pair.first, UpdateSettingsUseCase.LinkOption.BUSINESS_CARD_LINK)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeSingleWithLogging(LogCategory.SETTINGS, "trySetMessageLinkOption on resume") {
                        // Only a true result changes the label; a false result on retry leaves the
                        // label as it was.
                        if (it) {
                            when (pair.first) {
                                MessageType.ANSWERED -> {
                                    binding.answeredLinkValue.setText(getString(UpdateSettingsUseCase.LinkOption.BUSINESS_CARD_LINK.labelRes))
                                }
                                MessageType.MISSED -> {
                                    binding.missedLinkValue.setText(getString(UpdateSettingsUseCase.LinkOption.BUSINESS_CARD_LINK.labelRes))
                                }
                            }
                        }
                    }
            .disposeOnDestroyView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log(LogCategory.SETTINGS, { "GreetingMessageFragment screen name $screenName" })

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // When the exemption check is false, MessagesEnabledCombiner turns both types off, which
        // disables their rows and unchecks their switches; otherwise the view model's values pass
        // through.
        Observable.combineLatest(
            viewModel.getMessagesEnabled(),
            messagesEnabledSubject,
            MessagesEnabledCombiner()
        ).subscribe {
            Logger.log(LogCategory.SETTINGS, { "MessagesEnabled $it" })
            updateMessagesEnabled(it)
            updateMessagesEnabledSwitches(it)
        }.disposeOnDestroyView()

        // Labels start from the view model's current option, whose ordinal also marks the
        // preselected row in the dialog.
        binding.answeredLinkValue.setText(getString(viewModel.getMessageLinkOption(MessageType.ANSWERED).labelRes))

        binding.missedLinkValue.setText(getString(viewModel.getMessageLinkOption(MessageType.MISSED).labelRes))

        binding.answeredLinkContainer.setSafeClickListener {
            // The dialog lists LinkOption.entries in order, so the index it returns maps back to
            // an option by position in onAnsweredItemSelected.
            SelectionDialogs.showTextResArrayDialog(
                requireContext(),
                LinkOption.entries.toTypedArray(),
                viewModel.getMessageLinkOption(MessageType.ANSWERED).ordinal,
                getString(R.string.include_link),
                R.style.MaterialAlertDialogRounded,
                R.layout.item_pick_checkmark,
                R.id.textView,
                { onAnsweredItemSelected(it) }
            )
        }

        binding.missedLinkContainer.setSafeClickListener {
            SelectionDialogs.showTextResArrayDialog(
                requireContext(),
                LinkOption.entries.toTypedArray(),
                viewModel.getMessageLinkOption(MessageType.MISSED).ordinal,
                getString(R.string.include_link),
                R.style.MaterialAlertDialogRounded,
                R.layout.item_pick_checkmark,
                R.id.textView,
                { onMissedItemSelected(it) }
            )
        }

        // Sets the initial text; a click reads the message from the view model again instead of
        // from this field.
        binding.answeredMessageValue.setText(viewModel.getAnsweredCallMessage())
        binding.answeredMessageContainer.setSafeClickListener {
            showAnsweredCallMessageDialog(viewModel.getAnsweredCallMessage())
        }

        binding.missedMessageValue.setText(viewModel.getMissedCallMessage())
        binding.missedMessageContainer.setSafeClickListener {
            showMissedCallMessageDialog(viewModel.getMissedCallMessage())
        }
    }

    /**
     * This tag has to stay equal to the one matched in onTextSubmitted, or an answered-call edit
     * is saved as the missed message.
     */
    fun showAnsweredCallMessageDialog(message: String?) {
        SendSmsDialogFragment.newInstance(message, getString(R.string.message)).show(childFragmentManager, "tag_answered_call_message")
    }

    fun showMissedCallMessageDialog(message: String?) {
        SendSmsDialogFragment.newInstance(message, getString(R.string.message)).show(childFragmentManager, "tag_missed_call_message")
    }

    /**
     * A null field leaves that type's rows untouched, so a caller can update one type only, as the
     * switch handlers do.
     */
    fun updateMessagesEnabled(messageEnabled: GreetingMessageContract.MessagesEnabled) {
        if (messageEnabled.answered != null) {
            binding.answeredMessageContainer.isActivated = messageEnabled.answered
            binding.answeredLinkContainer.isActivated = messageEnabled.answered
            binding.answeredMessageContainer.isEnabled = messageEnabled.answered
            binding.answeredLinkContainer.isEnabled = messageEnabled.answered
        }
        if (messageEnabled.missed != null) {
            binding.missedMessageContainer.isActivated = messageEnabled.missed
            binding.missedLinkContainer.isActivated = messageEnabled.missed
            binding.missedMessageContainer.isEnabled = messageEnabled.missed
            binding.missedLinkContainer.isEnabled = messageEnabled.missed
        }
    }

    /**
     * The listener is removed while the checked state is set, so an update from the stream does
     * not call setMessageEnabled back; it is attached again afterwards.
     */
    fun updateMessagesEnabledSwitches(messageEnabled: GreetingMessageContract.MessagesEnabled) {
        if (messageEnabled.answered != null) {
            binding.answeredSwitch.setOnCheckedChangeListener(null)
            binding.answeredSwitch.setChecked(messageEnabled.answered)
            binding.answeredSwitch.setOnCheckedChangeListener { _, isChecked -> onAnsweredCallSwitchChanged(isChecked) }
        }
        if (messageEnabled.missed != null) {
            binding.missedSwitch.setOnCheckedChangeListener(null)
            binding.missedSwitch.setChecked(messageEnabled.missed)
            binding.missedSwitch.setOnCheckedChangeListener { _, isChecked -> onMissedCallSwitchChanged(isChecked) }
        }
    }

    /**
     * The save runs on the io scheduler and the label is updated on the main thread.
     */
    private fun setMessageLinkOption(type: MessageType, selectedItem: LinkOption) {
            viewModel.trySetMessageLinkOption(type, selectedItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingleWithLogging(LogCategory.SETTINGS, "trySetMessageLinkOption") {
                    if (it) {
                        when (type) {
                            MessageType.ANSWERED -> {
                                binding.answeredLinkValue.setText(getString(selectedItem.labelRes))
                            }
                            MessageType.MISSED -> {
                                binding.missedLinkValue.setText(getString(selectedItem.labelRes))
                            }
                        }
                    } else {
                        // No business card yet: open the editor and retry the option on resume
                        pendingMessageType = type to true
                        startActivity(EditBusinessCardActivity.createIntent(requireContext()))
                    }
                }
        .disposeOnDestroyView()
    }

    /**
     * The index is valid because the dialog was built from the same LinkOption.entries list.
     */
    private fun onAnsweredItemSelected(selectedItem: Int){
        val linkOption = LinkOption.entries[selectedItem]
        setMessageLinkOption(MessageType.ANSWERED, linkOption)
    }

    private fun onMissedItemSelected(selectedItem: Int){
        val linkOption = LinkOption.entries[selectedItem]
        setMessageLinkOption(MessageType.MISSED, linkOption)
    }

    /**
     * The rows are updated right away from the switch value, without waiting for the combined
     * stream to emit.
     */
    private fun onAnsweredCallSwitchChanged(isChecked: Boolean) {
        viewModel.setMessageEnabled(isChecked, rxPermissions, navigation, MessageType.ANSWERED)
        updateMessagesEnabled(GreetingMessageContract.MessagesEnabled(answered = isChecked, missed = null))
    }

    private fun onMissedCallSwitchChanged(isChecked: Boolean) {
        viewModel.setMessageEnabled(isChecked, rxPermissions, navigation, MessageType.MISSED)
        updateMessagesEnabled(GreetingMessageContract.MessagesEnabled(answered = null, missed = isChecked))
    }

    override fun onTextSubmitted(dialog: DialogFragment, text: String) {
        Logger.log(LogCategory.SETTINGS, { "onInput $text" })
        val messageType: MessageType
        // Any tag other than the answered one, including null, is saved as the missed message.
        when (dialog.tag) {
            "tag_answered_call_message" -> {
                binding.answeredMessageValue.setText(text)
                messageType = MessageType.ANSWERED
            }
            else -> {
                binding.missedMessageValue.setText(text)
                messageType = MessageType.MISSED
            }
        }
        viewModel.setMessage(messageType, text)
    }

    /**
     * Cancelling or dismissing the dialog leaves the stored messages unchanged.
     */
    override fun onDialogCancelled(dialog: DialogFragment) {}

    override fun onDialogDismissed(dialog: DialogFragment) {}

    /**
     * Also used in the log line written when the view is created.
     */
    override val screenName = "GreetingMessageFragment"

    companion object
}
