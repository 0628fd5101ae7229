package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The cover picture of an audio track; url is null when the file has none. */
@Parcelize
data class PictureMeta(val url: String?) : Parcelable
