/*
 * Callback for a bitmap load: it reports the loaded bitmap and its source, a failure with an error
 * drawable, or the placeholder shown before the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BitmapTarget {
    void onBitmapLoaded(Bitmap bitmap, ImageLoader.BitmapSource from);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
