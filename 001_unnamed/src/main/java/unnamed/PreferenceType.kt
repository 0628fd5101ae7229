/*
 * Internal interface that declares nothing beyond what CoroutineHooks provides.
 */
package unnamed

internal interface PreferenceType : CoroutineHooks
