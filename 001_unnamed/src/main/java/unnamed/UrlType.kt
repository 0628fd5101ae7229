package unnamed

/**
 * The sites a business card's social links can point to, with the domains that identify them; the
 * names match SocialNetworkTypeDTO's. Other has no domain, so a link never matches it.
 */
enum class UrlType(val domains: List<String>) {
    Facebook(listOf("facebook.com", "fb.com")),
    Linkedin(listOf("linkedin.com")),
    Twitter(listOf("twitter.com", "x.com")),
    Instagram(listOf("instagram.com")),
    YouTube(listOf("youtube.com", "youtu.be")),
    Other(emptyList())
}
