/*
 * Two style resource ids kept as compile-time int constants.
 */
package unnamed;

public final class StyleResourceIds {
  public static final int FIRST_STYLE_ID = 2132083853;

  public static final int SECOND_STYLE_ID = 2132083854;
}
