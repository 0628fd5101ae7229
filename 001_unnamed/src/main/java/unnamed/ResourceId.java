/*
 * Holds a single compiled resource id as an int constant.
 */
package unnamed;

public final class ResourceId {

    public static final int resId = 2131755032;
}
