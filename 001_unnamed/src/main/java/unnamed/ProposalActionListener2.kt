/*
 * Callbacks for choosing a contact and opening or sharing a proposal attachment.
 */
package unnamed

import android.net.Uri

interface ProposalActionListener2 {
	fun onContactSelected(contactId: String?, proposalId: String?)
	fun onAttachmentOpened(uri: Uri, proposalId: String)
	fun onAttachmentShared(uri: Uri, proposalId: String)
}
