package ai.sync.fullreport.notes

import unnamed.ErrorLogger

enum class RelationType(val typeStr: String) {
    EVENT("event"),
    PERSON("person"),
    ORGANIZATION("organization"),
    VIRTUAL_EVENT("virtual_event");

    companion object {
        /**
         * Matching is exact and case-sensitive. Unknown strings are reported and give null.
         */
        fun getRelationType(typeStr: String): RelationType? {
            values().forEach {
                if (it.typeStr == typeStr) {
                    return it
                }
            }
            ErrorLogger.report("invalid value")
            return null
        }
    }
}
