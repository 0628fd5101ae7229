/*
 * Immutable description of a shape fill: name, fill-enabled flag, path fill type, animated color,
 * animated opacity and hidden flag. toContent turns it into a FillElement that renders with this
 * model.
 */
package unnamed;

import android.graphics.Path;

public class ShapeFill implements ShapeModel {
    public final AnimatedColorValue color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final boolean hidden;
    public final String name;
    public final AnimatedIntegerValue opacity;

    public ShapeFill(String str, boolean z, Path.FillType fillType, AnimatedColorValue animatedColorValue, AnimatedIntegerValue animatedIntegerValue, boolean z2) {
        this.name = str;
        // fillEnabled has no getter; it is read through the public field and printed by toString.
        this.fillEnabled = z;
        this.fillType = fillType;
        this.color = animatedColorValue;
        this.opacity = animatedIntegerValue;
        this.hidden = z2;
    }

    public AnimatedColorValue getColor() {
        return this.color;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public String getName() {
        return this.name;
    }

    public AnimatedIntegerValue getOpacity() {
        return this.opacity;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public ContentElement toContent(AnimationRenderer animationRenderer, AnimationComposition animationComposition, LayerBase layerBase) {
        // The composition argument is not used; only the renderer, the layer and this model reach
        // the FillElement.
        return new FillElement(animationRenderer, layerBase, this);
    }

    @Override
    public String toString() {
        // Prints only the flag. For example, an enabled fill gives "ShapeFill{color=,
        // fillEnabled=true}".
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
