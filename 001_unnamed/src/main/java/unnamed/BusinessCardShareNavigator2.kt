/*
 * Carries out share-screen actions on an activity: SMS requests go straight to the injected SMS
 * launcher, a contact share becomes a share intent built from the contact and text, and closing
 * opens the business-card editor. The class keeps no state beyond its two collaborators.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class BusinessCardShareNavigator2(
    private val activity: AppCompatActivity,
    private val sendSmsActivityNavigation: ActivitySmsLauncher
) : ContactShareListener {

    override fun sendSmsList(receivers: List<SmsReceiver>, prefilledMessage: String?, messageType: MessageType) {
        sendSmsActivityNavigation.openSmsForReceivers(receivers, prefilledMessage, messageType)
    }

    override fun sendSms(receiver: SmsReceiver, prefilledMessage: String?, messageType: MessageType) {
        sendSmsActivityNavigation.openSmsForReceiver(receiver, prefilledMessage, messageType)
    }

    override fun onShareContact(shareContact: ShareContact, text: String) {
        // If no share intent can be built for this contact, the method returns without starting
        // anything.
        val intent: Intent = SingleContactShare.createShareIntentForActivity(activity, shareContact, text) ?: return
        AndroidUtils.startActivitySafely(activity, intent)
    }

    override fun onClose() {
        activity.startActivity(EditBusinessCardActivity.createIntent(activity))
    }

    /**
     * Not part of the listener interface; when called, it hands off to the launcher's contacts
     * screen.
     */
    fun onSmsFinished() {
        sendSmsActivityNavigation.openContacts()
    }
}
