package unnamed

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName fixes the JSON keys, so renaming properties keeps the wire format.
 */
@Parcelize
data class Label(
    @SerializedName("name")
    val name: String?,
    @SerializedName("isEnabled")
    val isEnabled: Boolean?,
) : Parcelable
