/*
 * Declares a repository contract that adds nothing to TagsStateHolder.
 */
package unnamed

interface CallRepositoryContract: TagsStateHolder
