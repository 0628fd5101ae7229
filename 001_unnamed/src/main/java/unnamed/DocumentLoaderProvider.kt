package unnamed

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MetadataRetriever
import io.reactivex.rxjava3.core.Single

/**
 * Hands out the app's one DocumentLoader, which MetadataManager asks for the metadata of a recording
 * it has not cached: ExoPlayer's MetadataRetriever reads the tracks at the url and MetadataParser
 * takes title, artist, album and picture from them; a recording with none gives an empty Optional.
 */
object DocumentLoaderProvider {

    @Volatile
    private var instance: DocumentLoader? = null

    fun getInstance(context: Context): DocumentLoader =
        instance ?: synchronized(this) {
            instance ?: createLoader(context.applicationContext).also { instance = it }
        }

    private fun createLoader(context: Context) = DocumentLoader { url ->
        Single.fromFuture(MetadataRetriever.retrieveMetadata(context, MediaItem.fromUri(url)))
            .map { tracks -> Maybe2.of(MetadataParser.extractTrackInfo(tracks)) }
    }
}
