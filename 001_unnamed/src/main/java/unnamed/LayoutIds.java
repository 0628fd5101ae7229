/*
 * Holds one fixed public integer constant.
 */
package unnamed;

public final class LayoutIds {
  public static final int viewId = 2131624516;
}
