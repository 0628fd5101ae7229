/*
 * Maps a note relation's type string to an enum value by exact match on typeStr.
 */
package ai.sync.fullreport.notes

import ai.sync.calls.logging.ErrorLogger
import ai.sync.fullreport.common.LogTag

enum class RelationType(val typeStr: String) {
    EVENT("event"),
    PERSON("person"),
    ORGANIZATION("organization"),
    VIRTUAL_EVENT("virtual_event");

    companion object {
        fun getRelationType(typeStr: String): RelationType? {
            values().forEach {
                if (it.typeStr == typeStr) {
                    return it
                }
            }
            // Unmatched strings, including ones that differ only in case, are logged as errors and
            // yield null.
            ErrorLogger.report(LogTag.FULL_REPORT, "invalid value")
            return null
        }
    }
}
