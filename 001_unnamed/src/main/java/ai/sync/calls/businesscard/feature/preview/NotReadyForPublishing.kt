/*
 * Declares one shared exception instance that carries no message or cause.
 */
package ai.sync.calls.businesscard.feature.preview

object NotReadyForPublishing : Exception()
