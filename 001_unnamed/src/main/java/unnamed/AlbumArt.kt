/*
 * Holds album, artist, title and optional cover picture bytes as a value type whose equality and
 * hash use the picture's content rather than the array reference.
 */
package unnamed

class AlbumArt(val album: String?, val artist: String?, private val title: String?, private val picture: ByteArray?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AlbumArt

        if (album != other.album) return false
        if (artist != other.artist) return false
        if (title != other.title) return false
        // Arrays compare by reference with !=, so the picture is checked with contentEquals, and
        // two null pictures count as equal.
        if (picture != null) {
            if (other.picture == null) return false
            if (!picture.contentEquals(other.picture)) return false
        } else if (other.picture != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = album?.hashCode() ?: 0
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (picture?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "[album:$album, artist:$artist, title:$title, picture:${picture?.size}]"
    }

    companion object {
        /**
         * One shared instance with empty strings and no picture; getEmpty returns that same object
         * on each call.
         */
        private val empty = AlbumArt("", "", "", null)
        fun getEmpty() = empty
    }

    fun getPicture() = picture
    fun getTitle() = title
}
