/*
 * Holds three fixed public integer constants with consecutive values.
 */
package unnamed;

public final class ViewIds {
  public static final int firstViewId = 2131428753;

  public static final int secondViewId = 2131428754;

  public static final int thirdViewId = 2131428755;
}
