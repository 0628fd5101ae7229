/*
 * Tells a listener about a state change, passing the old and new state, each with its
 * WritableFileProvider.
 */
package unnamed

/**
 * S is contravariant, so a listener for a supertype can be used where a subtype listener is
 * expected.
 */
interface StateChangeListener<in S> {
    fun onStateChanged(previousState: S, previousFileOrchestrator: WritableFileProvider, newState: S, newFileOrchestrator: WritableFileProvider)
}
