/*
 * Two compile-time int constants, inlined wherever they are read.
 */
package unnamed;

public final class ResIds2 {

  public static final int firstDimenId = 2132148648;

  public static final int secondDimenId = 2132148654;
}
