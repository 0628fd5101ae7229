/*
 * Four compile-time int constants, which the compiler inlines into any code that reads them.
 */
package unnamed;

public final class ResIds1 {

  public static final int firstId = 2131624059;

  public static final int secondId = 2131624548;

  public static final int thirdId = 2131624549;

  public static final int fourthId = 2131624762;
}
