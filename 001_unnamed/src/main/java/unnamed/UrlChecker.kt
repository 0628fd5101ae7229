package unnamed

object UrlChecker {
    /**
     * True for a local path or a content/file URI, false for an http or https URL.
     */
    fun isNotHttpUrl(url: String): Boolean =
        !url.startsWith("http://", ignoreCase = true) && !url.startsWith("https://", ignoreCase = true)
}
