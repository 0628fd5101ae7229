/*
 * Holds VERSION as a compile-time constant, inlined into classes that read it.
 */
package unnamed;

public final class VersionInfo {

  public static final String VERSION = "9.1.0";

}
