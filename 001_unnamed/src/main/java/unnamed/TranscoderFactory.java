/*
 * Picks an ImageView target for a resource class. Bitmap gets a BitmapImageTarget and any Drawable
 * class gets a DrawableImageTarget. Any other class goes to IllegalArgumentThrower3 with an error
 * message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TranscoderFactory {
  public <Z> ImageTarget<ImageView, Z> transcoderFor(ImageView imageView,
      Class<Z> cls) {
    // Bitmap is matched by equality, so only Bitmap itself matches. Drawable subclasses are
    // matched through isAssignableFrom.
    if (Bitmap.class.equals(cls)) {
      return (ImageTarget<ImageView, Z>) new BitmapImageTarget(imageView);
    }
    if (Drawable.class.isAssignableFrom(cls)) {
      return (ImageTarget<ImageView, Z>) new DrawableImageTarget(imageView);
    }
    IllegalArgumentThrower3.throwWithArgs("Unhandled class: ", cls, ", try .as*(Class).transcode(ResourceTranscoder)");
    return null;
  }
}
