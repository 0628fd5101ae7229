package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An audio file as the player opens it: its file uuid, title, stream url, format and cover. */
@Parcelize
data class AudioTrack(
    val uuid: String,
    val title: String,
    val url: String,
    val format: String,
    val metaPicture: PictureMeta
) : Parcelable
