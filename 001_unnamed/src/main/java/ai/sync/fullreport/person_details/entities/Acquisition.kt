/*
 * Describes one acquisition: optional price and announcement date as text, plus the acquiring
 * company, which is required.
 */
package ai.sync.fullreport.person_details.entities

data class Acquisition(
    val price: String?,
    val announcedDate: String?,
    val acquirer: Company
)
