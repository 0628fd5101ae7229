package unnamed

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    val name: String,
    override val color: String,
    val updatedAt: Long? = null,
    override val uuid: String? = null
) : TagInfo, Serializable, Parcelable {

    /**
     * title satisfies TagInfo by reusing name, with no separate stored field.
     */
    override val title: String
        get() = name

    companion object
}
