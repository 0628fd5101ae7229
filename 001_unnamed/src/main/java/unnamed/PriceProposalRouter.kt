/*
 * Turns the proposal list's view requests into Android actions on the hosting fragment, such as
 * starting activities, sharing a link through a chooser, opening SMS flows, showing toasts and a
 * remove confirmation dialog. It keeps no state beyond the injected fragment and navigators.
 * Methods that call requireContext or requireActivity throw unless the fragment is attached. The
 * two sending paths check that an intent resolves before starting it and show a toast when it
 * doesn't or when starting throws.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import ai.sync.calls.billing.ui.PriceProposalLauncher
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity
import ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import android.content.DialogInterface
import android.content.Intent
import com.tormetia.leader.R

class PriceProposalRouter(
    private val fragment: ProposalListFragment,
    private val activityNavigation: ActivityNavigation,
    private val sendSmsFragmentNavigation: BusinessCardShareNavigator,
    private val createQuoteRouter: PriceProposalLauncher
) : EditProposalView {

    override fun startActivityIntent(intent: Intent) {
        try {
            // Checking first shows the PDF toast instead of failing on an unresolvable intent. The
            // catch logs a fixed message without the exception and shows the same toast.
            if (intent.isIntentResolvable(fragment.requireContext())) {
                fragment.startActivity(intent)
            } else {
                fragment.requireContext().showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (ex: Exception) {
            ErrorLogger.instance.logError("Proposals", "Unable to send")
            fragment.requireContext().showToastResource(R.string.price_proposal_couldnt_send_pdf)
        }
    }

    override fun sendSmsList(
        receivers: List<SmsReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsFragmentNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun setRemoveCallback(removeCallback: () -> Unit) {
        // The dialog is built on the host activity. Only the OK button runs removeCallback.
        androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
            .setMessage(fragment.getString(R.string.remove_proposal_confirm_text))
            .setPositiveButton(R.string.ok) { dialog, id -> onPositiveClick(removeCallback, dialog, id) }
            .setNegativeButton(R.string.cancel_action, this::onNegativeClick)
            .show()
    }

    override fun openEditPriceProposal(uuid: String, contactUuid: String?, duplicate: Boolean) {
        val intent = EditPriceProposalActivity.createIntent(fragment.requireContext(), uuid, contactUuid, duplicate)
        // The edit result is delivered to this fragment's onActivityResult under request code
        // 12112.
        fragment.startActivityForResult(intent, 12112)
    }

    override fun openContact(contactUuid: String) {
        activityNavigation.openContact(contactUuid)
    }

    /**
     * Only shows the given string resource as a toast.
     */
    override fun deleteMessage(messageId: Int) {
        fragment.requireContext().showToastResource(messageId)
    }

    override fun sendSms(
        receiver: SmsReceiver,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsFragmentNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun openProposal(proposalId: String) {
        val intent = ContractDetailsActivity.createIntent(fragment.requireContext(), proposalId)
        fragment.startActivity(intent)
    }

    override fun openLink(link: String) {
        try {
            // A plain-text ACTION_SEND carrying the link, wrapped below in an untitled chooser so
            // the user picks the target app.
            val emailIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, link)
            }
            val emailSender = Intent.createChooser(emailIntent, null)
            // The chooser is what gets checked and started; if it doesn't resolve, the URL toast
            // is shown.
            if (emailSender.isIntentResolvable(fragment.requireContext())) {
                fragment.startActivity(emailSender)
            } else {
                fragment.requireContext().showToastResource(R.string.price_proposal_couldnt_send_url)
            }
        } catch (ex: Exception) {
            ErrorLogger.instance.logError("Proposals", "Unable to send")
            fragment.requireContext().showToastResource(R.string.price_proposal_couldnt_send_url)
        }
    }

    /**
     * SMS permission denied: opens the app settings, where it can be granted.
     */
    override fun showSmsPermissionDenied() {
        sendSmsFragmentNavigation.openContacts()
    }

    override fun onShareContact(contact: ShareContact, contactUuid: String) {
        // Forwards unchanged to the interface's default implementation.
        super.onShareContact(contact, contactUuid)
    }

    override fun onShareContacts(contacts: List<ShareContact>, contactUuid: String) {
        // Forwards unchanged to the interface's default implementation.
        super.onShareContacts(contacts, contactUuid)
    }

    override fun onCancel() {
        // Opens price proposal settings in workspace mode.
        fragment.startActivity(
            PriceProposalSettingsActivity.createIntent(
                fragment.requireContext(),
                PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
            )
        )
    }

    override fun onClose() {
        // The business card editor intent is created from the host activity rather than the
        // context.
        fragment.startActivity(EditBusinessCardActivity.createIntent(fragment.requireActivity()))
    }

    override fun onClose2() {
        // Delegates to the quote launcher and needs no fragment access.
        createQuoteRouter.launchPriceProposal()
    }

    /**
     * dialog and id are ignored; the positive click only runs the callback.
     */
    private fun onPositiveClick(removeCallback: () -> Unit, dialog: DialogInterface, id: Int) {
        removeCallback()
    }

    /**
     * Does nothing itself; the dialog dismisses on a button click as standard AlertDialog
     * behaviour.
     */
    private fun onNegativeClick(dialog: DialogInterface, id: Int) {}
}
