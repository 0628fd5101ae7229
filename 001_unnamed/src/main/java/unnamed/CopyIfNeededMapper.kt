/*
 * Decides the final uuid once the workspace search for a phone-matched contact is done. A found
 * contact is synced and returned, and it is first linked to an anchor when neither it nor its
 * anchor is the source contact. With no match, the source is synced, getAssignedUser supplies the
 * uuid for the workspace, and CopyAnchoredMapper syncs and returns that uuid.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CopyIfNeededMapper(
    private val contactUuid: String,
    private val copyUseCase: ContactCopyUseCase,
    private val workspaceId: String,
    private val sync: Boolean
) : Function<Maybe2<Contact>, SingleSource<out String>> {
    override fun apply(t: Maybe2<Contact>): SingleSource<out String> {
        with(copyUseCase) {
            val contact = t.getValueOrNull()

            AppLogger.logDebug(
                tag = "CopyContactUseCase",
                string = "makeCopyIfNeed: exact : $contact"
            )

            contact?.let {
                val anchored = contact.uuid
                // A match with no anchor of its own treats the source uuid as its anchor.
                val anchoredContact = contact.anchorContactId ?: contactUuid
                // Example: source A and match B anchored to C link B to C. Match B with no anchor
                // gives anchor A, so nothing is linked and B is only synced.
                return if (anchored != contactUuid && anchoredContact != contactUuid) {
                    repository.linkContactToAnchor(
                        contactUuid = anchored,
                        workspaceId = workspaceId,
                        anchorContactId = anchoredContact
                    )
                        .andThen(contactInfoUseCase.syncContactByUuid(anchored, sync))
                        .toSingle { anchored }
                } else contactInfoUseCase.syncContactByUuid(anchored, sync)
                    .toSingle { anchored }
            } ?: run { // contact copy to new workspace
                AppLogger.logDebug(
                    tag = "CopyContactUseCase",
                    string = "makeCopyIfNeed: copyContactAnchored "
                )
                return contactInfoUseCase.syncContactByUuid(contactUuid, sync)
                    .andThen(repository.getAssignedUser(contactUuid, workspaceId))
                    .flatMap(CopyAnchoredMapper(this, sync))
            }
        }
    }
}
