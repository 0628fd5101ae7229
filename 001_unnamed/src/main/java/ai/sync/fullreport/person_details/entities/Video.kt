package ai.sync.fullreport.person_details.entities

import java.io.Serializable

/**
 * One video of a person or organization; date is already formatted for display. Every field may
 * be null.
 */
data class Video(
    val title: String?,
    val videoHost: String?,
    val url: String?,
    val previewImage: String?,
    val date: String?,
    val channelTitle: String?,
    val channelImage: String?
) : Serializable
