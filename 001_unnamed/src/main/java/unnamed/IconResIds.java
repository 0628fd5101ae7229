/*
 * Two int constants; because they are set in a static block, they are not inlined into callers.
 */
package unnamed;

public final class IconResIds {
    public static final int ICON_FIRST;
    public static final int ICON_SECOND;

    static {
        ICON_FIRST = 2131231722;
        ICON_SECOND = 2131231723;
    }
}
