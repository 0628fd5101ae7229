/*
 * Sealed root with no members, so its subclasses must share this package and module.
 */
package unnamed

sealed class EmptyStateBase
