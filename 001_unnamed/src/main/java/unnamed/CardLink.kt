package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The card's own link (its profile URL) and whether that slug is free for this card; its id is the slug. */
@Parcelize
data class CardLink(var url: String? = null, var isEnabled: Boolean? = null) : Parcelable {
    val contactId: String? get() = url?.let(::extractSiteSlug)?.ifBlank { null }

    fun hasValues() = !url.isNullOrBlank()
}
