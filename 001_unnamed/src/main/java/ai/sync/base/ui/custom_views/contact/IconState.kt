/*
 * Sealed, parcelable set of avatar states: the two URL variants carry an image address and a
 * display name, while the two objects carry no data.
 */
package ai.sync.base.ui.custom_views.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class IconState : Parcelable {
    data class Url(val url: String, val name: String) : IconState()
    data class UrlWithBorder(val url: String, val name: String, val borderColor: Int) : IconState()
    object UnknownIcon : IconState()
    object EmptyIcon : IconState()

    /**
     * Null for both icon objects, since they have no image to load.
     */
    val urlOrNull: String?
        get() {
            return when (this) {
                is Url -> url
                is UrlWithBorder -> url
                is UnknownIcon -> null
                is EmptyIcon -> null
            }
        }
}
