/*
 * Two int constants; because they are set in a static block, they are not inlined into callers.
 */
package unnamed;

public final class StyleResIds {
    public static final int STYLE_FIRST;
    public static final int STYLE_SECOND;

    static {
        STYLE_FIRST = 2132082904;
        STYLE_SECOND = 2132082905;
    }
}
