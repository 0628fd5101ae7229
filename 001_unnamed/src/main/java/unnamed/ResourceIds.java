/*
 * Holds three compiled resource ids as int constants, referred to by name.
 */
package unnamed;

public final class ResourceIds {

    public static final int firstResId = 2131427915;
    public static final int secondResId = 2131429577;
    public static final int thirdResId = 2131429786;
}
