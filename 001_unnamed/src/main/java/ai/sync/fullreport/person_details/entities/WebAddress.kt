package ai.sync.fullreport.person_details.entities

import java.io.Serializable

/**
 * A website of a person or organization, with its preview image when one exists.
 */
data class WebAddress(
    val addressUrl: String,
    val imageUrl: String?
) : Serializable
