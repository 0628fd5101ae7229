/*
 * Holds, in final fields, a star or polygon shape description: its type, animated outer and inner
 * radius, roundedness, rotation and point count, a keyframed position, and hidden and reversed
 * flags. createContent turns this model into a PolystarRenderer for drawing. The getters return
 * the stored fields without any change.
 */
package unnamed;

import android.graphics.PointF;

public class PolystarContent implements ShapeModel {
    public final String name;
    public final PolystarType type;
    public final AnimatedValue outerRadius;
    public final Keyframes<PointF, PointF> position;
    public final AnimatedValue innerRadius;
    public final AnimatedValue outerRoundedness;
    public final AnimatedValue innerRoundedness;
    public final AnimatedValue rotation;
    public final AnimatedValue points;
    public final boolean hidden;
    public final boolean reversed;

    public PolystarContent(String name, PolystarType type, AnimatedValue outerRadius, Keyframes<PointF, PointF> position, AnimatedValue innerRadius, AnimatedValue outerRoundedness, AnimatedValue innerRoundedness, AnimatedValue rotation, AnimatedValue points, boolean hidden, boolean reversed) {
        this.name = name;
        this.type = type;
        this.outerRadius = outerRadius;
        this.position = position;
        this.innerRadius = innerRadius;
        this.outerRoundedness = outerRoundedness;
        this.innerRoundedness = innerRoundedness;
        this.rotation = rotation;
        this.points = points;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    /**
     * The renderer receives the drawable, the base layer and this model. The layer parameter is
     * not used.
     */
    @Override
    public ShapeContent createContent(AnimatedDrawable drawable, AnimationLayer layer, BaseRenderLayer baseLayer) {
        return new PolystarRenderer(drawable, baseLayer, this);
    }

    public AnimatedValue getOuterRoundedness() {
        return outerRoundedness;
    }

    public AnimatedValue getRotation() {
        return rotation;
    }

    public String getName() {
        return name;
    }

    public AnimatedValue getInnerRoundedness() {
        return innerRoundedness;
    }

    public AnimatedValue getPoints() {
        return points;
    }

    public AnimatedValue getOuterRadius() {
        return outerRadius;
    }

    public Keyframes<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatedValue getInnerRadius() {
        return innerRadius;
    }

    public PolystarType getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    public enum PolystarType {
        STAR(1),
        POLYGON(2),
        ;

        /**
         * Numeric code of each constant, STAR 1 and POLYGON 2, which fromValue matches to map an
         * integer back to a type.
         */
        public final int value;

        PolystarType(int value) {
            this.value = value;
        }

        /**
         * Builds a new array on every call, with the constants in declaration order, the same
         * content values() gives.
         */
        public static PolystarType[] allValues() {
            return new PolystarType[] {
                    STAR,
                    POLYGON,
            };
        }

        /**
         * Linear search over values(). For example, 2 yields POLYGON, while 0, 3 or any other code
         * without a constant yields null rather than an exception, so callers must check for null.
         */
        public static PolystarType fromValue(int value) {
            for (PolystarType type : values()) {
                if(type.value == value) {
                    return type;
                }
            }

            return null;
        }
    }
}
