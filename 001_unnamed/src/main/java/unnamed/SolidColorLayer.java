/*
 * Stroke content whose paint color comes from an animated color value. The constructor passes the
 * stroke's cap, join, miter limit, opacity, width and dash settings to StrokeContentBase, then
 * registers the color animation with this object as listener and with the layer model. draw sets
 * the current color and any color filter on the paint before delegating. addValueCallback lets
 * callers override the color or install a color filter animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class SolidColorLayer extends StrokeContentBase {
    public final KeyframeAnimation<Integer, Integer> colorAnimation;
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    public final boolean hidden;
    public final LayerBase layerModel;
    public final String name;

    public SolidColorLayer(DrawableHost host, LayerBase layerModel, StrokeModel stroke) {
        super(host, layerModel, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        this.layerModel = layerModel;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();
        KeyframeAnimation<Integer, Integer> animation = stroke.getColor().createAnimation();
        this.colorAnimation = animation;
        animation.addUpdateListener(this);
        layerModel.addAnimation(animation);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha, DrawParams params) {
        // Hidden strokes draw nothing, not even through the base class.
        if (this.hidden) {
            return;
        }
        // The cast assumes the stroke's color animation is a ColorAnimation; any other
        // KeyframeAnimation would throw ClassCastException here.
        this.paint.setColor(((ColorAnimation) this.colorAnimation).getIntValue());
        KeyframeAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
        // Only set once a COLOR_FILTER callback has installed a filter animation.
        if (filterAnimation != null) {
            this.paint.setColorFilter(filterAnimation.getValue());
        }
        super.draw(canvas, matrix, parentAlpha, params);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // The base class handles the property first; this class then adds its own handling for
        // COLOR and COLOR_FILTER.
        super.addValueCallback(property, callback);
        if (property == AnimatableProperty.COLOR) {
            // The unchecked cast relies on the caller passing an Integer callback for COLOR.
            this.colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == AnimatableProperty.COLOR_FILTER) {
            // Any earlier filter animation is removed from the layer before the swap, so at most
            // one is registered at a time.
            KeyframeAnimation<ColorFilter, ColorFilter> filterAnimation = this.colorFilterAnimation;
            if (filterAnimation != null) {
                this.layerModel.removeAnimation(filterAnimation);
            }
            // A null callback clears the filter animation, after which draw no longer sets a
            // filter.
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // The callback is wrapped as a static animation and registered like the color
            // animation, so its updates reach this object.
            StaticKeyframeAnimation staticKeyframeAnimation = new StaticKeyframeAnimation(callback);
            this.colorFilterAnimation = staticKeyframeAnimation;
            staticKeyframeAnimation.addUpdateListener(this);
            this.layerModel.addAnimation(this.colorFilterAnimation);
        }
    }
}
