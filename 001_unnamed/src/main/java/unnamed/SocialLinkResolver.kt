/*
 * Finds the first UrlType with a domain that matches the whole link, and returns null for a null
 * or blank link or when nothing matches.
 */
package unnamed

fun findSiteByLink(link: String?): UrlType? {
    if (link.isNullOrBlank()) return null
    return UrlType.values()
        .firstOrNull { site ->
            site.domains.any { matchesSite(it, link) }
        }
}

private fun matchesSite(site: String, link: String): Boolean {
    val pattern = "((http|https)://)?(www[.])?" + site + "((/)|(/.+)?)"
    return pattern.toRegex().matches(link)
}
