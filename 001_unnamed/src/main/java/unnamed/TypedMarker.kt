/*
 * Generic marker over Q that adds nothing to CoroutineHooks.
 */
package unnamed

internal interface TypedMarker<Q> : CoroutineHooks
