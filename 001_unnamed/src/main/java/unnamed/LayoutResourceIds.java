/*
 * Two layout resource ids kept as compile-time int constants.
 */
package unnamed;

public final class LayoutResourceIds {
  public static final int FIRST_LAYOUT_ID = 2131624604;

  public static final int SECOND_LAYOUT_ID = 2131624605;
}
