/*
 * Wraps an optional activatable component in a single read-only reference.
 */
package unnamed

class StateHolder3(val state: ActivatableComponent?)
