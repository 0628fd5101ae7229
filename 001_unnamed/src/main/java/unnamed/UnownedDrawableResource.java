/*
 * Wraps a Drawable as a RecyclableResource whose size is estimated from its intrinsic dimensions
 * and whose recycle releases nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class UnownedDrawableResource extends BaseDrawableResource<Drawable> {
    public UnownedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    public static RecyclableResource<Drawable> wrap(Drawable drawable) {
        // A null drawable yields null rather than a wrapper.
        return drawable != null ? new UnownedDrawableResource(drawable) : null;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Width times height times four, with a floor of 1. For example, 100 by 50 gives 20000,
        // and a drawable reporting -1 by -1 gives 4.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    // Nothing to release
    @Override
    public void recycle() {
    }
}
