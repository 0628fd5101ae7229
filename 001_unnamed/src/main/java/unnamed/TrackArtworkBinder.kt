/*
 * Fills a title, a rotating artwork view and a background view for one track. Embedded album image
 * bytes take priority. Without them the track's cover URL is used, and with neither, a placeholder
 * is shown. The background gets a blur in every branch. In the URL and placeholder branches the
 * artwork loads with fade-in and crossfade.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.rabtman.acgmusic.ui.view.RotateImageView

object TrackArtworkBinder {
    fun bindTrackInfo(
        context: Context,
        background: ImageView,
        artwork: RotateImageView,
        title: TextView,
        track: TrackInfo,
        albumArt: AlbumArt?,
    ) {
        // The album art title replaces the text only when the track has no title and the album art
        // supplies a non-null one.
        if (track.title.isEmpty() && albumArt != null) albumArt.title?.let { title.setText(it) }
        val albumImage = albumArt?.imageBytes
        if (albumImage == null) {
            if (track.coverUrl == null) {
                val placeholderRes = Drawables.placeholder
                ImageLoader.load(
                    background.context,
                    ImageRequest.builder().target(background).placeholder(placeholderRes).apply {
                        transformation(BlurTransformation(15, 6))
                    }.build()
                )
                // artwork is reset before each URL or placeholder load; the byte branch below does
                // not call reset.
                artwork.reset()
                ImageLoader.load(
                    artwork.context,
                    ImageRequest.builder().target(artwork).placeholder(placeholderRes).apply {
                        fadeIn(true)
                        crossfade(true)
                    }.build()
                )
            } else {
                val url = track.coverUrl
                ImageLoader.load(
                    background.context,
                    ImageRequest.builder().target(background).url(url).apply {
                        transformation(BlurTransformation(15, 6))
                    }.build()
                )
                artwork.reset()
                val url2 = track.coverUrl
                ImageLoader.load(
                    artwork.context,
                    ImageRequest.builder().target(artwork).url(url2).apply {
                        fadeIn(true)
                        crossfade(true)
                    }.build()
                )
            }
        } else {
            // With image bytes, two Glide request chains use the same bytes: the first ends on
            // artwork, and the second adds BlurTransformation and ends on background.
            com.bumptech.glide.a.u(context).p(albumImage).e().e1(CachePolicy.standard()).M0(artwork)
            com.bumptech.glide.a.u(context)
                .p(albumImage)
                .c()
                .t0(BlurTransformation())
                .e1(CachePolicy.standard())
                .y0().M0(background)
        }
    }
}
