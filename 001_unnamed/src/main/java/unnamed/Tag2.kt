package unnamed

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag2(
    val name: String,
    val color: String,
    val updatedAt: Long? = null,
    val uuid: String? = null
) : Serializable, Parcelable {

    /**
     * title reuses name, with no separate stored field.
     */
    val title: String
        get() = name

    companion object
}
