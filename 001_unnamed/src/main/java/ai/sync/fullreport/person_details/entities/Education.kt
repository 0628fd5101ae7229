/*
 * One education entry; every field, including the school logo URL, may be null.
 */
package ai.sync.fullreport.person_details.entities

data class Education(
        val startDate: String?,
        val endDate: String?,
        val school: String?,
        val degree: String?,
        val logoUrl: String?,
)
