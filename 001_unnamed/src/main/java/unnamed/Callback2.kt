/*
 * A single action with no arguments and no result, invoked through run.
 */
package unnamed

interface Callback2 {
  fun run()
}
