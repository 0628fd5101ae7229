/*
 * Turns share, close and SMS callbacks from the business card screens into navigation from the
 * hosting fragment. Share requests build an intent through the single- or multi-contact share
 * helper and start it only when one was built. SMS and contacts requests pass unchanged to the
 * injected SMS navigator, and closing opens the edit business card activity.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.share.MultiContactShare
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import androidx.fragment.app.Fragment

class BusinessCardShareNavigator(
    private val fragment: Fragment,
    private val sendSmsFragmentNavigation: FragmentSmsNavigator,
) : ContactShareListener, ActionsListenerDefaults {

    override fun onShareContact(shareContact: ShareContact, text: String) {
        val shareIntent = SingleContactShare.createFragmentShareIntent(
            fragment = fragment,
            shareContact = shareContact,
            text = text
        )
        shareIntent?.let { AndroidUtils.startFragmentActivitySafely(fragment, it) }
    }

    override fun onShareContacts(shareContacts: List<ShareContact>, text: String) {
        // A list of exactly one contact takes the single-contact path, so it gets the same intent
        // as onShareContact. An empty list still goes to the multi-contact helper.
        if (shareContacts.size == 1) {
            onShareContact(shareContacts.first(), text)
            return
        }
        val shareIntent = MultiContactShare.createFragmentContactsShareIntent(
            fragment = fragment,
            shareContacts = shareContacts,
            text = text
        )
        shareIntent?.let { AndroidUtils.startFragmentActivitySafely(fragment, shareIntent) }
    }

    override fun onClose() {
        // requireActivity throws if the fragment is not attached to an activity at the moment of
        // closing.
        fragment.startActivity(EditBusinessCardActivity.createIntent(fragment.requireActivity()))
    }

    override fun openSmsForReceivers(
        receivers: List<SmsReceiver>,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsFragmentNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun openSmsForReceiver(
        receiver: SmsReceiver,
        prefilledMessage: String?,
        messageType: MessageType
    ) {
        sendSmsFragmentNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun openContacts() {
        sendSmsFragmentNavigation.openContacts()
    }
}
