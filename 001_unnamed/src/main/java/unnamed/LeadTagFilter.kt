package unnamed

/**
 * Applies lead tag styling if the tag is a lead tag and lead tags are enabled.
 * Only applies styling if the tag still has the leader default color or the calls main color.
 */
fun applyLeadStyle(tag: Tag2): Tag2 {
    // Needs the flag, the name Lead in any letter case, and one of the two stock colours. A custom
    // colour is kept.
    return if (FeatureFlags.ENABLE_LEADER_TAG && tag.name.equals(
            "Lead",
            ignoreCase = true) && (tag.color.equals(
            ColorResources.leaderDefColor,
            ignoreCase = true) || tag.color.equals(
            ColorResources.callsMainColor,
            ignoreCase = true))
    ) {
        tag.copy(color = ColorResources.leaderMainColor)
    } else {
        tag
    }
}
