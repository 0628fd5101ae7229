/*
 * Callback that receives a single message string, which may be null.
 */
package unnamed

interface MessageCallback {
  fun onMessage(message: String?)
}
