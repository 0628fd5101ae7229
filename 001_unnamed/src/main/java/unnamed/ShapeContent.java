/*
 * Builds and caches the Path of an animated rectangle centered on an animated position, with an
 * animated corner radius. The constructor creates the position, size and radius animations,
 * registers them with the layer and listens to them; any update clears the cache and invalidates
 * the drawable. setContents gathers simultaneous trim paths and an optional rounded-corners radius
 * from preceding contents. getPath rebuilds the outline from current values only when the cache is
 * cleared, and addValueCallback lets outside callbacks drive the three animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * Path content of a rectangle shape, optionally with rounded corners.
 */
public class ShapeContent implements KeyframeAnimation.UpdateListener, PathContent, KeyPathElementContent {

    public final String name;
    public final boolean hidden;

    public final AnimatedDrawable lottieDrawable;

    public final KeyframeAnimation<?, PointF> positionAnimation;
    public final KeyframeAnimation<?, PointF> sizeAnimation;
    public final KeyframeAnimation<?, Float> cornerRadiusAnimation;

    public final Path path = new Path();
    public final RectF rectF = new RectF();
    public final CompoundTrimPath pathMerger = new CompoundTrimPath();

    /**
     * Despite its name, true means path already holds the current outline and getPath returns it
     * as is; false forces a rebuild. It starts false, so the first getPath builds the path.
     */
    public boolean pathDirty;

    /**
     * Stays null unless setContents finds a RoundedCornersContent, which then supplies a radius
     * when the shape's own radius is zero.
     */
    public KeyframeAnimation<Float, Float> roundedRadius = null;

    public ShapeContent(AnimatedDrawable lottieDrawable, BaseLayer layer, RectangleShape rectangleShape) {
        this.name = rectangleShape.getName();
        this.hidden = rectangleShape.isHidden();
        this.lottieDrawable = lottieDrawable;

        positionAnimation = rectangleShape.getPosition().createAnimation();
        sizeAnimation = rectangleShape.getSize().createAnimation();
        cornerRadiusAnimation = rectangleShape.getCornerRadius().createAnimation();

        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);

        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        cornerRadiusAnimation.addUpdateListener(this);
    }

    private void setDirty() {
        // Clearing the flag makes the next getPath rebuild, and invalidateSelf asks the drawable
        // to redraw with the new geometry.
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        setDirty();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contentsBefore is scanned. Trim paths of other types are skipped, and each
        // RoundedCornersContent overwrites roundedRadius, so the last one in the list wins.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent
                    && ((TrimPathContent) content).getType() == TrimPathModel.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                pathMerger.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof RoundedCornersContent) {
                roundedRadius = ((RoundedCornersContent) content).getRoundedCorners();
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path that is still marked current, so later calls skip
        // the work.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // The radius animation is expected to be a FloatKeyframeAnimation; another type throws
        // ClassCastException.
        float cornerRadius = cornerRadiusAnimation == null ? 0f : ((FloatKeyframeAnimation) cornerRadiusAnimation).getCurrentValue();

        // The rounded-corners radius is used only when the shape's own radius is exactly zero, and
        // it is capped at half the shorter side.
        if (cornerRadius == 0f && roundedRadius != null) {
            cornerRadius = Math.min(roundedRadius.getValue(), Math.min(halfWidth, halfHeight));
        }

        // Example: a size of 100 by 40 gives half extents 50 and 20, so a radius of 30 is cut to
        // 20 and the short sides become full semicircles.
        float cornerRadius2 = Math.min(halfWidth, halfHeight);

        // Constrain the rounded corner to be within the bounds of the shape.
        if (cornerRadius > cornerRadius2) {
            cornerRadius = cornerRadius2;
        }

        PointF position = positionAnimation.getValue();
        // Drawing starts on the right edge below the top-right corner and runs clockwise on
        // screen. With position (0,0), size 100 by 40 and radius 10, it starts at (50,-10) and the
        // first line ends at (50,10).
        path.moveTo(position.x + halfWidth, (position.y - halfHeight) + cornerRadius);
        path.lineTo(position.x + halfWidth, (position.y + halfHeight) - cornerRadius);
        if (cornerRadius > 0) {
            // Each arc box is a square of twice the radius in one corner; here it is
            // (30,0)-(50,20), swept from 0 to 90 degrees and ending at (40,20). Because
            // forceMoveTo is false, the arc joins the current point.
            rectF.set(position.x + halfWidth - 2 * cornerRadius,
                    position.y + halfHeight - 2 * cornerRadius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            path.arcTo(rectF, 0, 90, false);
        }
        path.lineTo((position.x - halfWidth) + cornerRadius, position.y + halfHeight);
        if (cornerRadius > 0) {
            rectF.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * cornerRadius,
                    position.x - halfWidth + 2 * cornerRadius,
                    position.y + halfHeight);
            path.arcTo(rectF, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, (position.y - halfHeight) + cornerRadius);
        if (cornerRadius > 0) {
            rectF.set(position.x - halfWidth,
                    position.y - halfHeight,
                    (position.x - halfWidth) + 2 * cornerRadius,
                    (position.y - halfHeight) + 2 * cornerRadius);
            path.arcTo(rectF, 180, 90, false);
        }
        path.lineTo((position.x + halfWidth) - cornerRadius, position.y - halfHeight);
        if (cornerRadius > 0) {
            rectF.set(position.x + halfWidth - 2 * cornerRadius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    (position.y - halfHeight) + 2 * cornerRadius);
            path.arcTo(rectF, 270, 90, false);
        }
        path.close();

        // The finished outline goes to pathMerger, which holds the trim paths collected in
        // setContents, before it is cached.
        pathMerger.apply(path);

        pathDirty = true;
        return path;
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallbackHolder<T> callback) {
        // Properties are matched by identity against three AnimatedProperty constants; any other
        // property is silently ignored, and the casts rely on the callback's type matching.
        if (property == AnimatedProperty.RECTANGLE_SIZE) {
            sizeAnimation.setValueCallback((ValueCallbackHolder<PointF>) callback);
        } else if (property == AnimatedProperty.POSITION) {
            positionAnimation.setValueCallback((ValueCallbackHolder<PointF>) callback);
        } else if (property == AnimatedProperty.CORNER_RADIUS) {
            cornerRadiusAnimation.setValueCallback((ValueCallbackHolder<Float>) callback);
        }
    }
}
