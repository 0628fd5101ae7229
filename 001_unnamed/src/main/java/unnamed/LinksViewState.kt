/*
 * Parcelable holder for a contact's website and social network entries, with both lists empty by
 * default.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinksViewState(
    val websites: MutableList<ContactField.PersonUrl> = mutableListOf(),
    val socialNetworks: MutableList<ContactField.SocialNetwork> = mutableListOf(),
) : Parcelable {

    /**
     * True when any entry in either list has a non-blank value, so a single website with value "
     * " gives false.
     */
    val hasLinks: Boolean
        get() = websites.any { !it.value.isNullOrBlank() } || socialNetworks.any { !it.value.isNullOrBlank() }
}
