/*
 * Decides whether a download link has expired, preferring a stored expiry and otherwise reading
 * the link's "Expires" query value.
 */
@file:JvmName("LinkExpiryUtils")

package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.file.data.local.download.FileDownloadLinkDTO
import android.net.Uri

/**
 * Returns null when the parameter is absent or not a number, or when parsing throws.
 */
fun parseExpires(link: String) : Long? = try {
	Uri.parse(link).getQueryParameter("Expires")?.toLongOrNull()
} catch (e : Exception) {
	ErrorLogger.logError("Error", "Error: $e")
	null
}

fun isDownloadLinkExpired(downloadLink: FileDownloadLinkDTO) : Boolean {
	return if(downloadLink.expires != null) isExpired(downloadLink.expires) else isLinkExpired(downloadLink.link)
}

fun isLinkExpired(link: String) : Boolean {
	// A link with no readable expiry counts as expired.
	return parseExpires(link)?.let { isExpired(it) } ?: true
}

/**
 * The boundary counts as expired: expires 1000 and a current time of 1000 give true.
 */
fun isExpired(expires : Long) = currentTimeMillis() >= expires
