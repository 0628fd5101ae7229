package unnamed

import java.net.URLDecoder

/** Reads the file name from a Content-Disposition header value; filename* (RFC 5987) wins over filename. */
class ContentDispositionParser {
    fun extractFileName(header: String): String? {
        Regex("filename\\*=(?:UTF-8'')?([^;]+)", RegexOption.IGNORE_CASE).find(header)?.let {
            return URLDecoder.decode(it.groupValues[1].trim().trim('"'), "UTF-8")
        }
        return Regex("filename=\"?([^\";]+)\"?", RegexOption.IGNORE_CASE).find(header)?.groupValues?.get(1)?.trim()
    }
}
