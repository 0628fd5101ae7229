/*
 * Reduces user-entered text to a host without its public suffix, using a suffix list that is built
 * lazily and may be null. Lookups that throw are logged and treated as having no suffix or as not
 * registrable.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.net.Uri
import android.webkit.URLUtil
import de.malkusch.whoisServerList.publicSuffixList.PublicSuffixList
import de.malkusch.whoisServerList.publicSuffixList.PublicSuffixListFactory

object PublicSuffixHelper {

    /**
     * The list is built on first access. A failed build is cached as null, so later calls skip
     * suffix handling instead of retrying.
     */
    private val publicSuffixListLazy: Lazy<PublicSuffixList?> = lazy { loadPublicSuffixList() }

    private fun loadPublicSuffixList() = buildPublicSuffixList()

    fun extractHost(query: String): String {
        var cleaned = query
        if (cleaned.endsWith("/")) { cleaned = cleaned.removeSuffix("/") }

        val result = if (isValidUrl(cleaned) || isRegistrableDomain(cleaned)) {
            // A bare domain has no scheme, so "http://" is added before reading its host.
            var host = Uri.parse(ensureHttpPrefix(cleaned)).host ?: cleaned
            // When the host equals its suffix, there is no ".suffix" to remove, so the host stays
            // unchanged.
            getPublicSuffix(host)?.let { host = host.removeSuffix(".$it") }
            host
        } else cleaned

        HttpTelemetry.ErrorLogger.log("URL", "CLEARED : $cleaned -> $result")
        return result
    }

    fun splitDomainLabels(query: String): List<String> {
        return extractHost(query).split('.')
    }

    fun getPublicSuffixList() : PublicSuffixList? = publicSuffixListLazy.value

    /** Gets the public suffix of the given host */
    fun getPublicSuffix(host: String): String? {
        return try {
            getPublicSuffixList()?.getPublicSuffix(host)
        } catch (e: Exception) { HttpTelemetry.ErrorLogger.logError("URL", "Error", e); null }
    }

    fun buildPublicSuffixList(): PublicSuffixList? {
        return try {
            PublicSuffixListFactory().build()
        } catch (e: Exception) { logError(e); null }
    }

    fun isRegistrableDomain(url: String): Boolean {
        return try {
            getPublicSuffixList()?.isRegistrable(url) ?: false
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.logError("URL", "Error", e)
            false
        }
    }

    fun isValidUrl(url: String): Boolean {
        return URLUtil.isValidUrl(url) || URLUtil.isValidUrl(ensureHttpPrefix(url))
    }

    fun stripNonDigits(phone: String): String {
        return phone.replace("[^0-9]".toRegex(), "")
    }

    fun ensureHttpPrefix(url: String) : String {
        // Any text that starts with http is left as it is, including a bare host such as
        // httpbin.org.
        return if (!url.startsWith("http")) "http://$url" else url
    }

    fun stripUserInfo(url: String) : String {
        // Keeps only the text after the last "@": "a@b@c" gives "c".
        return if (url.contains("@")) url.substring(url.lastIndexOf("@") + 1) else url
    }
}
