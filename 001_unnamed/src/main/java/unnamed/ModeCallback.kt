/*
 * Receives an assistant mode to switch to.
 */
package unnamed

public interface ModeCallback {
  public fun setMode(mode: AssistantType)
}
