/*
 * Lists what the proposal editing view must do: open links, contacts and proposals, start the
 * price proposal editor, delete messages, launch intents, and close or cancel.
 */
package unnamed

import android.content.Intent

interface EditProposalView: ContactShareListener {
    fun openLink(link: String)

    fun openContact(contactUuid: String)

    fun openProposal(proposalId: String)

    fun openEditPriceProposal(uuid: String,
                              contactUuid: String?,
                              duplicate: Boolean = false)
    fun deleteMessage(messageId: Int)

    fun setRemoveCallback(removeCallback: () -> Unit)

    fun startActivityIntent(intent: Intent)

    fun onClose2()

    fun onCancel()
}
