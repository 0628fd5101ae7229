/*
 * Null-safe helpers: a null collection counts as empty and has size zero.
 */
package unnamed

val Collection<*>?.isEmptyOrNull get() = this?.isEmpty() ?: true

val Collection<*>?.sizeOrZero get() = this?.size ?: 0
