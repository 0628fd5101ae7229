/*
 * Supplies a fixed default timeout of 60, callable from Java as a static method.
 */
package unnamed

object Defaults2 {
  @JvmStatic
  fun getDefaultTimeout(): Int {
    return 60
  }
}
