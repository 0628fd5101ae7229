/*
 * Turns message-list arguments into a contact link built from their contact uuid and workspace id.
 */
package unnamed

fun ContactMessageListArgs.contactLink(): ContactLink {
    return ContactLink(contactUuid, contactWorkspaceId)
}
