/*
 * Runs the contact details screen: it binds the injected view model's title, alpha and save state
 * to the views and the options menu, and it passes callbacks from the column picker, do-not-show
 * confirmation, SMS input and contact share dialogs to the view model. onCreate sets up the
 * observers, restores the meetings delegate and registers the share handler, which onDestroy
 * unregisters. onStart gives the view model the navigator and permission helper, and onStop sets
 * both back to null. Saving a contact uses the view model's account if it has one. Otherwise it
 * opens the account picker and finishes the save in onActivityResult.
 */
package ai.sync.calls.activity.call.info

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.billing.ui.PriceProposalLauncher
import ai.sync.calls.businesscard.feature.share.ShareBusinessCardHandler
import ai.sync.calls.common.presentation.BackActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.AccountExportDialog
import unnamed.AccountPickerHelper
import unnamed.ActivityCallInfoBinding
import unnamed.BoardMoveToColumn
import unnamed.BusinessCardNavigator
import unnamed.CallInfoArgs
import unnamed.CallInfoViewModel
import unnamed.ColumnPickerDialog
import unnamed.ColumnSortType
import unnamed.ConfirmDoNotShowDialog
import unnamed.ContactLinkChanges
import unnamed.ContactMeetingCreatedDelegate
import unnamed.MessageType
import unnamed.MoveToContact
import unnamed.RootViewUtils
import unnamed.ParcelableTitled
import unnamed.SendSmsInputDialogFragment
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.SmsReceiver
import unnamed.getDontShowInAppMessage
import unnamed.RxPermissions
import unnamed.logInfo as intentLogInfo
import unnamed.activityViewBinding
import unnamed.isDarkMode
import unnamed.setStatusBarColor

open class BaseContactDetailsActivity : BackActivity(), ConfirmDoNotShowDialog.ConfirmDoNotShowListener, ColumnPickerDialog.Listener, SendSmsInputDialogFragment.Listener, ShareContactListener {

    companion object

    /**
     * Binds ActivityCallInfoBinding to the root view that RootViewUtils.findRootView returns for
     * this activity.
     */
    private val binding: ActivityCallInfoBinding by activityViewBinding(RootViewUtils.emptyVbCallback()) { activity ->
        ActivityCallInfoBinding.bind(RootViewUtils.findRootView(activity))
    }

    /**
     * These are lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModel: CallInfoViewModel
    @Inject lateinit var callInfoNavigation: BusinessCardNavigator
    @Inject lateinit var rxPermissions: RxPermissions
    @Inject lateinit var args: CallInfoArgs
    @Inject lateinit var contactMeetingsDelegate: ContactMeetingCreatedDelegate
    @Inject lateinit var shareHandler: ShareBusinessCardHandler
    @Inject lateinit var contactLinkChanges: ContactLinkChanges
    @Inject lateinit var priceProposalLauncher: PriceProposalLauncher

    override val layoutId: Int = R.layout.activity_call_info

    override val screenName: String = "ContactDetailsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In dark mode the status bar is forced to white.
        if (this.isDarkMode()) {
            setStatusBarColor(R.color.white)
        }

        // The observers follow this activity's lifecycle and stop when it is destroyed.
        viewModel.getAlpha().observe(this) { binding.titleView.alpha = it }
        viewModel.getTitle().observe(this) { binding.titleView.text = it }
        viewModel.getSaveSuccess().observe(this) { invalidateOptionsMenu() }

        contactMeetingsDelegate.restoreState(savedInstanceState)
        shareHandler.register(this)
    }

    override fun onStart() {
        super.onStart()
        // These are set again on every start because onStop clears them, so between onStop and
        // onStart the view model has neither one.
        viewModel.setCallInfoNavigation(callInfoNavigation)
        viewModel.setPermissionHelper(rxPermissions)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setCallInfoNavigation(null)
        viewModel.setPermissionHelper(null)
    }

    override fun onPause() {
        super.onPause()

        // The delegate is passed this activity so that it can check whether the activity is
        // finishing.
        contactMeetingsDelegate.clearIfActivityFinishing(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contactMeetingsDelegate.saveState(outState)
    }

    override fun onContactShared(shareContact: ShareContact) {
        viewModel.onContactShared(shareContact)
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled,
    ) {
        // The dialog is dismissed first, so it closes even if a require below throws or the move
        // is cancelled.
        dialog.dismissAllowingStateLoss()
        // Any other type throws IllegalArgumentException. A passing check also smart-casts to, so
        // boardColumn can be read below.
        require(to is BoardMoveToColumn)
        require(from == null || from is BoardMoveToColumn)

        // If the target has no board column, the move ends without logging.
        val newColumn = to.boardColumn ?: return
        val oldColumn = (from as BoardMoveToColumn?)?.boardColumn
        // For example, a move from column A back to A, or any move into a RECENT column, only logs
        // a cancel. A move with no source column into a non-RECENT column goes on.
        if (oldColumn?.uuid == newColumn.uuid || newColumn.sortType == ColumnSortType.RECENT) {
            ErrorLogger.logInfo("BOARD", "MOVE: cancel")
            return
        }
        // A PROPOSAL column starts a price proposal for the contact instead of a move, and the
        // view model is not told.
        if (newColumn.sortType == ColumnSortType.PROPOSAL) {
            priceProposalLauncher.launchPriceProposal(contact.contactUuid)
            ErrorLogger.logWarning("BOARD", "MOVE: create proposal")
            return
        }
        // oldColumn's uuid is null when the contact came from no column.
        viewModel.onItemMoved(oldColumn?.uuid, newColumn.uuid)
    }

    override fun onContactMoved(contact: MoveToContact, from: ParcelableTitled?) {
        require(from == null || from is BoardMoveToColumn)
        // Only the contact's uuid is passed on. from is only checked for its type.
        viewModel.onContactPhone(contact.contactUuid)
    }

    override fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, doNotShowThisAgain: Boolean) =
        viewModel.onDoNotShowAgain(contactUuid, doNotShowThisAgain)

    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType,
    ) {
        viewModel.sendSms(receivers, text, type)
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.call_info, menu)

        // Placeholder number: calling or texting it makes no sense
        if (args.phone == "00000000000000000000") {
            menu.findItem(R.id.action_sms).isVisible = false
            menu.findItem(R.id.action_call).isVisible = false
        }

        // The safe calls skip items that the inflated menu does not have.
        menu.findItem(R.id.action_do_not_show_in_app)?.title = getDontShowInAppMessage(this)
        // Save shows only when the contact is known not to be in the phonebook; a null value hides it. Its
        // changes re-run this through invalidateOptionsMenu.
        menu.findItem(R.id.action_save)?.isVisible = viewModel.getSaveSuccess().value == false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_do_not_show_in_app -> viewModel.onDelete()
            R.id.action_call -> viewModel.call()
            R.id.action_sms -> viewModel.sendSms()
            R.id.action_move_to -> viewModel.onRefreshContact()
            R.id.action_save -> {
                // With a known account the contact is saved at once. Without one, the picker opens
                // and the save continues in onActivityResult.
                val account = viewModel.getAccount()
                if (account != null) {
                    viewModel.onSaveContact(account)
                } else {
                    AccountPickerHelper.launchAccountPicker(this)
                }
            }
            R.id.action_delete -> viewModel.delete()
            R.id.action_send_business_card -> viewModel.sendBusinessCard()
        }
        // Every item is still passed to the superclass, including items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Because of short-circuit order, the meetings delegate sees the result first. The account
        // is handled only if the delegate did not take the result, the result is OK and the
        // request code belongs to the account picker.
        if (!contactMeetingsDelegate.onActivityResult(requestCode, resultCode)
            && resultCode == Activity.RESULT_OK
            && AccountPickerHelper.isAccountPickerRequest(requestCode)) {

            // A null account returns here, so super.onActivityResult is not called for it.
            val account = AccountPickerHelper.parseAccount(data) ?: return
            ErrorLogger.logDebug("ContactDetailsFragment", "Got account")
            AccountExportDialog.showExportDialog(context = this, account = account)
            // Attached again so onSaveContact never runs against the nulls that onStop
            // sets.
            viewModel.setCallInfoNavigation(callInfoNavigation)
            viewModel.setPermissionHelper(rxPermissions)
            // The settings use the picked account before the save, which also gets that account.
            viewModel.setSettings(account)
            viewModel.onSaveContact(account)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes register from onCreate.
        shareHandler.unregister(this)
        // The link changes are cleared only when the activity is destroyed.
        contactLinkChanges.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        ErrorLogger.logDebug("ContactDetailsActivity", "onNewIntent: ${intent.intentLogInfo()}")

        // New intents delivered to this existing activity go to the share handler that was
        // registered in onCreate.
        shareHandler.onNewIntent(this, intent)
    }
}
