package unnamed

/**
 * What kind of document a file is, by its MIME type and, where that is missing or generic, its
 * extension. The viewers pick their screen by these.
 */
private val Attachment.nameExtension: String get() = title.substringAfterLast('.', "").lowercase()

private fun Attachment.isType(vararg mimeTypes: String, extensions: Set<String>): Boolean =
    mimeType.lowercase() in mimeTypes || nameExtension in extensions

fun Attachment.isPdf() = isType("application/pdf", extensions = setOf("pdf"))

fun Attachment.isRtf() = isType("application/rtf", "text/rtf", extensions = setOf("rtf"))

fun Attachment.isText() = !isRtf() && (mimeType.startsWith("text/") || nameExtension == "txt")

fun Attachment.isDocx() =
    isType("application/vnd.openxmlformats-officedocument.wordprocessingml.document", extensions = setOf("docx"))

fun Attachment.isWordLegacy() = isType("application/msword", extensions = setOf("doc"))

fun Attachment.isOpenDocument() = mimeType.startsWith("application/vnd.oasis.opendocument") ||
    nameExtension in setOf("odt", "ods", "odp")

/** The StarOffice / OpenOffice 1.x formats that came before OpenDocument. */
fun Attachment.isLegacyDocument() = mimeType.startsWith("application/vnd.sun.xml") ||
    nameExtension in setOf("sxw", "sxc", "sxi")

fun Attachment.isSpreadsheetXml() =
    isType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", extensions = setOf("xlsx"))

fun Attachment.isLegacySpreadsheet() = isType("application/vnd.ms-excel", extensions = setOf("xls"))

fun Attachment.isSpreadsheet() = isSpreadsheetXml() || isLegacySpreadsheet() || isType("text/csv", extensions = setOf("csv"))

fun Attachment.isPresentationXml() =
    isType("application/vnd.openxmlformats-officedocument.presentationml.presentation", extensions = setOf("pptx"))

fun Attachment.isLegacyPresentation() = isType("application/vnd.ms-powerpoint", extensions = setOf("ppt"))
