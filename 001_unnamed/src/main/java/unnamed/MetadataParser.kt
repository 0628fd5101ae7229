/*
 * Pulls album art, title, artist and album from the ID3 or FLAC metadata that ExoPlayer attaches
 * to a track's format. extractTrackInfo lists the metadata entries and passes them to both
 * getters, and it returns null when none of the four values is found.
 */
package unnamed

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.TrackGroupArray

object MetadataParser {

    /**
     * Frames are scanned in list order, not key order. With frames [TIT2 "", TT2 "Song"] and keys
     * [TT2, TIT2], the blank TIT2 is skipped and "Song" is returned.
     */
    fun getTextValue(frames: List<Metadata.Entry>, keys: List<String>): String? {
        val value = frames.filterIsInstance<TextInformationFrame>()
                .filter { ft -> ft.id in keys && ft.value != null }
                .firstOrNull { txt -> txt.value?.isNotBlank() ?: false }?.value
        return value
    }

    fun extractTrackInfo(meta: TrackGroupArray): AlbumArt? {
        // Only the first track group and its first format are read.
        if (meta.isEmpty) {
            return null
        }
        val tracks = meta[0] ?: return null
        if (tracks.length == 0) return null
        val format = tracks.getFormat(0) ?: return null
        val metaData = format.metadata ?: return null

        if (metaData.length() == 0) return null

        // Here we have metadata
        val metaDataList = (0 until metaData.length()).map { metaData[it] }
        val pictureBytes = getPictureBytes(metaDataList)
        // Each field accepts both the three-letter ID3v2.2 id and the four-letter ID3v2.3/2.4 id.
        val title = getTextValue(metaDataList, listOf("TT2", "TIT2"))
        val artist = getTextValue(metaDataList, listOf("TP1", "TPE1"))
        val album = getTextValue(metaDataList, listOf("TAL", "TALB"))

        if (album == null && artist == null && title == null && pictureBytes == null) {
            return null
        }

        return AlbumArt(album, artist, title, pictureBytes)
    }

    fun getPictureBytes(frames: List<Metadata.Entry>): kotlin.ByteArray? {
        val albumArt = frames.filterIsInstance<ApicFrame>()
                .firstOrNull() { apic -> apic.pictureData.isNotEmpty() }?.pictureData

        val pictureFrame = frames.filterIsInstance<PictureFrame>()
                .firstOrNull() { apic -> apic.pictureData.isNotEmpty() }?.pictureData

        // An ID3 APIC image wins over a FLAC picture when both carry bytes.
        return albumArt ?: pictureFrame
    }

}
