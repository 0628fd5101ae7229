/*
 * Wraps a single address as display-ready text.
 */
package ai.sync.fullreport.person_details.entities

data class Address(
        val display: String
)
