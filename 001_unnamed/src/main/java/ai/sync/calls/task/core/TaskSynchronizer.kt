/*
 * Namespaces singleton exceptions for a missing login and a failed task sync.
 */
package ai.sync.calls.task.core

class TaskSynchronizer {

    object UserNotLoggedInError: Exception()

    object TaskSyncError: Exception()
}
