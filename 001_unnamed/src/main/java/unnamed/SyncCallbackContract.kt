/*
 * Declares a contract extending BaseContract with no members of its own.
 */
package unnamed

interface SyncCallbackContract : BaseContract
