package unnamed

/**
 * The features the What's new screen presents; passed to its detail screen as a Serializable
 * extra.
 */
enum class WhatsNewType {
    QUOTE_TO_PROFORMA,
    TEAM_MANAGEMENT,
    FILES,
    DESKTOP,
    COLLAB
}
