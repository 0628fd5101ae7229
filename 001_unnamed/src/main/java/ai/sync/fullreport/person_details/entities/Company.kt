/*
 * Company details in which every field is nullable and defaults to null, so callers can pass only
 * the fields they have.
 */
package ai.sync.fullreport.person_details.entities

data class Company(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val url: String? = null,
        val image: String? = null,
        val industry: String? = null
)
