/*
 * Maps an investor type string to one of three fixed constants.
 */
package ai.sync.fullreport.person_details.entities

enum class InvestorType(val type: String) {
    UNKNOWN(""), PERSON("Person"), COMPANY("Company");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any unlisted text yields UNKNOWN.
         */
        fun fromType(type: String?): InvestorType =
            when (type) {
                PERSON.type -> PERSON
                COMPANY.type -> COMPANY
                else -> UNKNOWN
            }
    }
}
