/*
 * Parcelable social network link with an optional type, printed as SocialNetwork(url, type).
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialNetwork2(
    val url: String,
    val type: String?,
) : Parcelable {
    override fun toString(): String = "SocialNetwork(url=$url, type=$type)"
}
