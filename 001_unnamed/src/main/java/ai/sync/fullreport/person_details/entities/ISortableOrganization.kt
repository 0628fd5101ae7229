/*
 * Minimal contract exposing an organization's id and logo URL, both possibly null.
 */
package ai.sync.fullreport.person_details.entities

interface ISortableOrganization {
    val id: String?
    val logoUrl: String?
}
