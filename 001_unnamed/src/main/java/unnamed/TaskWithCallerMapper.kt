/*
 * Pairs a loaded task with the caller found under its relation id; no relation or no map entry
 * gives a null caller.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class TaskWithCallerMapper(private val task: Task2) :
    Function<Map<String, TaskCallerInfo>, TaskWithCaller> {

    override fun apply(caller: Map<String, TaskCallerInfo>): TaskWithCaller {
        val callerId = task.relation?.id
        return TaskWithCaller(task, caller[callerId], true)
    }
}
