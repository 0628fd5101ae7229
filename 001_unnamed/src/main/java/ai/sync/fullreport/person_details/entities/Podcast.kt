/*
 * Holds podcast details, each field nullable, and implements Serializable so instances can go
 * through Java object serialization.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class Podcast(
    val title: String?,
    val subTitle: String?,
    val author: String?,
    val image: String?,
    val date: String?,
    val url: String?,
    val ogImage: String?,
    val ogTitle: String?
) : Serializable
