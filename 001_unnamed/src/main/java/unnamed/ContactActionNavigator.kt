/*
 * Forwards each contact, call, share and SMS callback from the implemented listener interfaces to
 * one of the injected navigators, a dialog or an activity start, using the hosting fragment for
 * context and fragment managers. It keeps no state of its own beyond these references. Several
 * callbacks do something other than their names suggest: dialPhone opens WhatsApp, hideKeyboard
 * shows a congratulations dialog, refresh opens settings and showLoading shows a toast. Most
 * members that call requireActivity, requireContext or requireFragmentManager throw if the
 * fragment is detached when invoked.
 */
package unnamed

import ai.sync.calls.businesscard.feature.share.SingleContactShare
import ai.sync.calls.menu.settings.SettingsActivity
import ai.sync.calls.tag.editlist.EditTagListActivity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.tormetia.leader.R

class ContactActionNavigator(
    private val fragment: Fragment,
    private val activityNavigation: ContactActionRouter2,
    private val calendarNavigation: SyncAiNavigator,
    private val sendSmsNavigation: FragmentSmsNavigator,
    private val sendBusinessCardNavigation: BusinessCardShareNavigator,
    private val gson: Gson
) : ContactCallContract, ContactShareListener, ActionsListenerDefaults {
    override fun openContact(contactUuid: String) {
        // The safe call skips the whole argument list when activity is null, so requireActivity is
        // never reached and nothing happens on a detached fragment.
        fragment.activity?.startActivity(EditTagListActivity.createIntent(fragment.requireActivity(), contactUuid))
    }

    override fun startCall(callUuid: String, contactUuid: String, contactWorkspaceId: String, phone: String) {
        // Opens the full report tab and passes the workspace id by name; showCallDetails below
        // relies on the router's defaults for both.
        activityNavigation.openCallDetails(callUuid, contactUuid, phone, CallInfoTab.FULL_REPORT, contactWorkspaceId = contactWorkspaceId)
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        // A null share intent ends the call silently without starting anything.
        val intent = SingleContactShare.createActivityShareIntent(fragment.requireActivity(), shareContact, text, gson) ?: return
        AndroidUtils.startFragmentActivitySafely(fragment, intent)
    }

    override fun checkPermission(resultListener: (Boolean) -> Unit) {
        // The approve button reports true and decline reports false; dismissing the dialog another
        // way calls neither, so the listener may never fire.
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.sms_permission_rationale)
            .setNegativeButton(R.string.decline) { _, _ -> resultListener(false) }
            .setPositiveButton(R.string.approve) { _, _ -> resultListener(true) }
            .show()
    }

    override fun dialPhone(phone: String) {
        activityNavigation.openWhatsApp(phone)
    }

    override fun showCallDetails(callUuid: String, contactUuid: String, phoneNumber: String) {
        activityNavigation.openCallDetails(callUuid, contactUuid, phoneNumber)
    }

    override fun hideKeyboard() {
        // Shows the dialog with a null tag, so repeated calls can stack several instances.
        AssistantCongratsDialog().show(fragment.requireFragmentManager(), null)
    }

    override fun refresh() {
        fragment.requireActivity().run {
            // Opens settings with the mode key "mode_show_automessages" as its argument.
            startActivity(SettingsActivity.createIntent(this, "mode_show_automessages"))
        }
    }

    override fun removeContact(contactUuid: String) {
        // Shows the same confirmation dialog as copyContact below.
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun showContactCard(phoneNumber: String, name: String, jobTitle: String) {
        activityNavigation.addContact(phoneNumber, name, jobTitle)
    }

    override fun close() {
        fragment.requireActivity().finish()
    }

    override fun showMeetingInfo(contactMeetingInfo: ContactMeetingInfo) {
        calendarNavigation.openContactMeeting(contactMeetingInfo)
    }

    override fun pickValue(callback: (String) -> Unit) {
        // Input is capped at 25 characters; if fragmentManager is null the dialog is built but
        // never shown and the callback never runs.
        TextInputDialogFragment.create(fragment.getString(R.string.suggest_name), maxLength = 25)
            .apply { setOnTextConfirmed(callback) }
            .show(fragment.fragmentManager ?: return, null)
    }

    override fun selectContact(contactUuid: String) {
        activityNavigation.openContact(contactUuid)
    }

    override fun showLoading() {
        fragment.requireActivity().showToast(fragment.getString(R.string.block_caller_msg), Toast.LENGTH_LONG)
    }

    override fun onClose() {
        sendBusinessCardNavigation.onClose()
    }

    override fun openSmsForReceivers(
        receivers: List<SmsReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun openSmsForReceiver(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun openContacts() {
        sendSmsNavigation.openContacts()
    }

    override fun copyContact(contactUuid: String) {
        ConfirmDoNotShowDialog.showForContact(fragment, contactUuid)
    }

    override fun render(state: ContactDialogRequest) {
        // Uses the child fragment manager, so this dialog belongs to this fragment rather than to
        // its activity.
        MoveToListSelectorDialogFragment.Factory.show(fragment.childFragmentManager, state)
    }
}
