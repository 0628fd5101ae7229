/*
 * Image view target that reports the final progress to the listener registered in ProgressRegistry
 * for its URL, then removes that listener, before the normal drawable handling runs.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ProgressImageViewTarget(view: ImageView, var url: String?) : ImageViewDrawableTarget(view) {

    override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
        // A null url skips reporting; success sends true with 100, while failure below sends false
        // with 100.
        url?.let { url ->
            ProgressRegistry.getListener(url)?.let { listener ->
                listener.onProgress(true, 100, 0, 0)
                // Removing the listener once the load has finished means no later progress reaches
                // it.
                ProgressRegistry.removeListener(url)
            }
        }
        super.onResourceReady(resource, transition)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        url?.let { url ->
            ProgressRegistry.getListener(url)?.let { listener ->
                listener.onProgress(false, 100, 0, 0)
                ProgressRegistry.removeListener(url)
            }
        }
        super.onLoadFailed(errorDrawable)
    }

}
