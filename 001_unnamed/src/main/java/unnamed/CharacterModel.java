/*
 * Holds one glyph: a character with its size, width, font family, style and shape groups.
 */
package unnamed;

import java.util.List;

public class CharacterModel {
    public final char character;
    public final double size;
    public final List<ShapeGroup> shapes;
    public final String style;
    public final String fontFamily;
    public final double width;

    public CharacterModel(List<ShapeGroup> shapes, char character, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Combines character, family and style with the factor 31, so glyphs that match in those three
     * share a hash whatever their shapes or size; a null fontFamily or style throws
     * NullPointerException.
     */
    public static int hashKey(char character, String fontFamily, String style) {
        return (((character * 31) + fontFamily.hashCode()) * 31) + style.hashCode();
    }

    public List<ShapeGroup> getShapes() {
        return this.shapes;
    }

    public double getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return hashKey(this.character, this.fontFamily, this.style);
    }
}
