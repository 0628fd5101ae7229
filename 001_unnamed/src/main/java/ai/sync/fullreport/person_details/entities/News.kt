/*
 * Holds one news item, with its post date kept both as a DateValue and as formatted text; every
 * field is nullable.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable
import unnamed.DateValue

data class News(
    val title: String?,
    val author: String?,
    val postedOnLocalDate: DateValue?,
    val postedOnFormatted: String?,
    val url: String?,
    val image: String?,
    val site: String?,
    val subTitle: String?,
    val highlightedWords: String?
) : Serializable
