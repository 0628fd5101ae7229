/*
 * Generic interface over P and Q adding nothing beyond CoroutineHooks.
 */
package unnamed

interface Transformable<P, Q> : CoroutineHooks
