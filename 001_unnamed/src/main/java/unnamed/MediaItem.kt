package unnamed

import android.net.Uri

/**
 * A media file the user picked: its uri and where it was picked from.
 */
data class MediaItem(
    val uri: Uri,
    val source: MediaSource
)
