/*
 * A list screen of deferred tasks, built with its flag false.
 */
package unnamed

class EmptyStateListScreen : ListScreen<DeferredTask>(false)
