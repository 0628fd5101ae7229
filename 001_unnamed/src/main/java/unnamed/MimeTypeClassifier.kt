/*
 * Maps a MIME type string to a MediaType2 group by its prefix, using the platform MimeTypeMap to
 * decide whether the type is known at all.
 */
package unnamed

import android.webkit.MimeTypeMap

object MimeTypeClassifier {
    fun classify(mimeType: String?): MediaType2 {
        if(mimeType == null) return MediaType2.OTHER

        val map = MimeTypeMap.getSingleton()
        // Prefix checks run only for types the platform map knows, so an unknown type such as
        // image/x-foo gives OTHER.
        if (map.hasMimeType(mimeType)) {
            if(mimeType.startsWith("image/")) return MediaType2.IMAGE
            if(mimeType.startsWith("video/")) return MediaType2.VIDEO
            if(mimeType.startsWith("audio/")) return MediaType2.AUDIO
            if(mimeType.startsWith("text/")) return MediaType2.TEXT
            if(mimeType.startsWith("application/pdf")) return MediaType2.PDF
            return MediaType2.OTHER
        } else if (mimeType.startsWith("image/heif") || mimeType.startsWith("image/heic")){
            return MediaType2.IMAGE
        } else {
            return MediaType2.OTHER
        }
    }
}
