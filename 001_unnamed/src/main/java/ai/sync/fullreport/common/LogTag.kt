/*
 * Lists log categories; enabledTags is a mutable string set seeded with DEBUG.
 */
package ai.sync.fullreport.common

enum class LogTag {
    ORGANIZATION,
    PERSON,
    FULL_REPORT,
    ANIM,
    PURCHASES;

    companion object {
        val enabledTags = hashSetOf<String>("DEBUG")
    }
}
