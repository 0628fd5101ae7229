package unnamed

/**
 * Where a tag action on a contact was started from; screens pass it on so the analytics events
 * name their source.
 */
object ContactActionSource {

    enum class ActionFrom(val screen: String) {
        ContactDetails("contact_details"),
        ActionMenu("action_menu"),
        AfterCall("after_call");

        companion object {
            /**
             * A tag was added to a contact that had tagsCount tags before; a null source is sent
             * without the screen parameter.
             */
            fun trackAction(tracker: AnalyticsTracker3, tagsCount: Int, from: ActionFrom?) {
                val params = mutableMapOf("tags_count" to tagsCount.toString())
                from?.let { params["screen"] = it.screen }
                tracker.trackEventParams("TAG_ADDED", params)
            }

            fun trackDeleted(tracker: AnalyticsTracker3, tag: Tag) {
                tracker.trackEventParams("TAG_DELETED", mapOf("title" to tag.title, "color" to tag.color))
            }

            /** The tag still holds its old title and colour; name and color are the new ones. */
            fun trackRenamed(tracker: AnalyticsTracker3, name: String, color: String, tag: Tag) {
                tracker.trackEventParams(
                    "TAG_RENAMED",
                    mapOf("old_title" to tag.title, "title" to name, "old_color" to tag.color, "color" to color)
                )
            }
        }
    }
}
