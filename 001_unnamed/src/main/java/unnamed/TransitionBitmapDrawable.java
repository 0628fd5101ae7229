package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/** A {@link android.graphics.drawable.BitmapDrawable} that translates from transparent to opaque. */
public final class TransitionBitmapDrawable extends BitmapDrawable {
    public final boolean showMarker;

    public final float density;

    public final ImageLoader.BitmapSource loadedFrom;

    /**
     * Fade duration in milliseconds. draw divides the elapsed uptime by this value; for example,
     * 50 ms elapsed gives 0.25.
     */
    private static final int end = 200;

    /**
     * Shared by every instance. drawMarker sets its color before each fill, so the color is never
     * assumed from an earlier draw.
     */
    public static final Paint markerPaint = new Paint();

    public Drawable placeholder;

    /**
     * The last alpha requested through setAlpha. The fade scales this value rather than 255, so a
     * drawable set to 128 fades up to 128.
     */
    public int alpha = 255;

    public boolean transitioning;

    /**
     * Set only when a fade starts, using the same uptime clock that draw reads.
     */
    public long startTime;

    /**
     * Create a transition drawable
     *
     * @param context to load drawable resources
     * @param bitmap to put into a drawable
     * @param placeholder for background
     * @param loadedFrom the source of the bitmap
     * @param isLastEvent when set, the bitmap is shown without fading in
     * @param showMarker whether to draw a corner marker colored by the bitmap source
     */
    public TransitionBitmapDrawable(Context context, Bitmap bitmap, Drawable placeholder, ImageLoader.BitmapSource loadedFrom, boolean isLastEvent, boolean showMarker) {
        super(context.getResources(), bitmap);
        this.showMarker = showMarker;
        density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;
        // fade in over the placeholder unless the bitmap came from memory or fading is off
        if (loadedFrom != ImageLoader.BitmapSource.MEMORY && !isLastEvent) {
            this.placeholder = placeholder;
            transitioning = true;
            startTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * A right triangle with the right angle at (x, y), with legs of length size running right and
     * down.
     */
    public static Path createTrianglePath(int x, int y, int size) {
        Path trianglePath = new Path();
        trianglePath.moveTo(x, y);
        trianglePath.lineTo(x + size, y);
        trianglePath.lineTo(x, y + size);
        return trianglePath;
    }

    /**
     * Stops the current drawable if it is animating and replaces it with a fading transition bitmap
     *
     * @param imageView target image view
     * @param ctx drawable context
     * @param bitmap new bitmap
     */
    public static void setTransitionBitmap(ImageView imageView, Context ctx, Bitmap bitmap,
            ImageLoader.BitmapSource bitmapSource, boolean isLastEvent, boolean showMarker) {
        // The current drawable becomes the placeholder the new bitmap fades over. An animated
        // placeholder is stopped first so it stays still underneath.
        final Drawable previous = imageView.getDrawable();
        if (previous instanceof Animatable) {
            ((Animatable) previous).stop();
        }

        final TransitionBitmapDrawable transition = new TransitionBitmapDrawable(ctx, bitmap, previous, bitmapSource, isLastEvent, showMarker);
        imageView.setImageDrawable(transition);
    }

    public static void setDrawableWithFade(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (imageView.getDrawable() instanceof Animatable) {
            ((Animatable) imageView.getDrawable()).start();
        }
    }

    /**
     * Draws a 16dp white triangle in the top-left corner and then a 15dp colored one over it,
     * leaving a white edge along the hypotenuse. At density 2 these are 32 and 30 pixels.
     */
    public final void drawMarker(Canvas canvas) {
        // white outline
        markerPaint.setColor(Color.WHITE);
        canvas.drawPath(createTrianglePath(0, 0, (int) (16 * density)), markerPaint);
        // triangle colored by the bitmap source
        markerPaint.setColor(loadedFrom.color);
        canvas.drawPath(createTrianglePath(0, 0, (int) (15 * density)), markerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!transitioning) {
            super.draw(canvas);
        } else {
            // For example, 100 ms after startTime gives 0.5, so the bitmap is drawn at half of
            // alpha over the placeholder.
            final float normalized = (SystemClock.uptimeMillis() - startTime) / (float) end;
            if (normalized >= 1.0f) {
                // Once the fade is complete the placeholder is released, and later draws skip the
                // timing path.
                transitioning = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }

                // Lowers the bitmap alpha for this frame only. It is restored right after, so the
                // next frame and getAlpha see the requested value.
                super.setAlpha((int) (alpha * normalized));
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }
        // The marker is drawn last so it sits above both the placeholder and the bitmap.
        if (showMarker) {
            drawMarker(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Keeps the placeholder covering the same area as the bitmap during the fade.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored before being forwarded so draw can scale the fade against it.
        this.alpha = alpha;

        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Also applied to the placeholder so both layers look the same during the fade.
        if (placeholder != null) {
            placeholder.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
