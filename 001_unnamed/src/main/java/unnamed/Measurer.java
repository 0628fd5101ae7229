/*
 * Maps an x, y coordinate pair to a Highlight.
 */
package unnamed;

public interface Measurer {
    Highlight measure(final float x, final float y);
}
