/*
 * Builds a ContactLink from call arguments and reads the current contact uuid, logging an error
 * when it is missing.
 */
package unnamed

import ai.sync.calls.logging.AppLogger

val CallInfoArgs.contactLink: ContactLink
	get() = ContactLink(
		contactUuid = contactUuid,
		workspaceId = contactWorkspaceId,
	)

val ContactLinkChanges.currentContactUuid: String?
	get() = currentLink?.contactUuid ?: run {
		AppLogger.logError("ContactLinkChanges", "No contact")
		null
	}
