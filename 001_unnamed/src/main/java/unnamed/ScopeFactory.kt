/*
 * Builds an IgnoreFailureJob under the given parent, or with no parent by default.
 */
package unnamed

fun createScope(parent: q79? = null): qs2 = IgnoreFailureJob(parent = parent)
