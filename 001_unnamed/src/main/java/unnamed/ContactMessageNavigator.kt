/*
 * Opens message screens as new activities started from the given fragment, with each intent built
 * from the fragment's context. requireContext throws IllegalStateException when the fragment is
 * not attached, so call these only while it is.
 */
package unnamed

import ai.sync.calls.businesscard.feature.cardmessage.CardMessageActivity
import ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment
import ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity

class ContactMessageNavigator(private val fragment: ContactMessageListFragment) : MessageNavigation {

    override fun openContactMessages(contactId: String, contactWorkspaceId: String?) {
        fragment.startActivity(MessageListActivity.createIntent(fragment.requireContext(), contactId, contactWorkspaceId))
    }

    override fun openCardMessage(messageId: String) {
        fragment.startActivity(CardMessageActivity.createIntent(fragment.requireContext(), messageId))
    }
}
