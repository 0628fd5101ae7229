package unnamed

/** Where an attachment's content is: on the device (path) or on the server (http url). */
object AttachmentChecks {
    fun isRemote(item: Attachment): Boolean = !UrlChecker.isNotHttpUrl(item.url)

    fun isLocalAudio(item: Attachment): Boolean = item.owner == MediaType2.AUDIO && item.hasLocalPath()

    fun isRemoteAudio(item: Attachment): Boolean = item.owner == MediaType2.AUDIO && isRemote(item)
}

fun Attachment.hasLocalPath(): Boolean = path.isNotEmpty()

fun Attachment.isImage(): Boolean = owner == MediaType2.IMAGE

fun isLocalPath(item: Attachment): Boolean = item.hasLocalPath()

fun isRemoteUuid(item: Attachment): Boolean = item.uuid.isNotEmpty() && AttachmentChecks.isRemote(item)
