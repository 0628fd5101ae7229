package unnamed

/** Maps the file list screen's arguments to the link of the contact whose files it shows. */
object FileListArgsMapper {
    fun map(args: FileListArgs): ContactLink = ContactLink(args.contactUuid, args.contactWorkspaceId)
}
