/*
 * Turns a PickerCallerInfo into the photo, name and subtitle that ContactDisplay exposes. All
 * three are worked out once, when the object is constructed.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class ContactViewModel(private val contact: PickerCallerInfo, private val context: Context) : ContactDisplay {
    /**
     * A tag whose text is "Vip" in any letter case adds an accent-coloured border. A missing photo
     * URL or name is passed on as an empty string.
     */
    override val photoUrl: IconState = if (contact.tagList.any { it.text.equals("Vip", true) }) {
        IconState.UrlWithBorder(
            contact.photoUrl ?: "",
            contact.name ?: "",
            ContextCompat.getColor(context, R.color.accent)
        )
    } else {
        IconState.Url(
            contact.photoUrl ?: "", contact.name ?: ""
        )
    }

    override val name: String = contact.getDisplayName().orEmpty()

    /**
     * A non-empty job title takes priority. Without one, the formatted phone appears only if the
     * contact has a name, and otherwise jobTitle returns an empty string.
     */
    private val subtitle =
        if (contact.jobTitle.isNullOrEmpty()) {
            if (contact.name.isNullOrEmpty()) null else contact.formattedPhoneNumber
        } else {
            contact.jobTitle
        }

    override val jobTitle: String
        get() = subtitle.orEmpty()
}
