/*
 * Extends BaseStore and declares no members of its own.
 */
package unnamed

interface ReadableFileStore : BaseStore
