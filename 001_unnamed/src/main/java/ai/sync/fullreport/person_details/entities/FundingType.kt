/*
 * Maps raw funding-type strings onto a small enum.
 */
package ai.sync.fullreport.person_details.entities

enum class FundingType(val type: String) {
    UNKNOWN(""), SEED("seed"), VENTURE("venture");

    companion object {
        /**
         * Matching is exact, so null, unrecognized strings or case variants such as "Seed" give
         * UNKNOWN.
         */
        fun fromType(type: String?) = when (type) {
            SEED.type -> SEED
            VENTURE.type -> VENTURE
            else -> UNKNOWN
        }
    }
}
