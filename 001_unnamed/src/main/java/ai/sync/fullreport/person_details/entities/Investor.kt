/*
 * Serializable record of one investor; type is required while every other field may be null.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class Investor(
    val type: InvestorType,
    val name: String?,
    val description: String?,
    val url: String?,
    val image: String?,
    val bio: String?,
    val uuid: String?,
    val companyId: String?
) : Serializable
