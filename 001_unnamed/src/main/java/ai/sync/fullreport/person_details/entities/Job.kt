/*
 * Describes one job held, with employer, title and dates; every field is nullable.
 */
package ai.sync.fullreport.person_details.entities

import unnamed.DateValue

data class Job(
    val companyName: String?,
    val startDate: DateValue?,
    val endDate: DateValue?,
    val title: String?,
    val companyId: String?,
    val companyLogo: String?,
)
