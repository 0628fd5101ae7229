package ai.sync.calls.task.list

import androidx.lifecycle.LiveData
import unnamed.TaskCommands
import unnamed.TaskWithCaller

/** The contact's task list card: the tasks shown, their total and whether the list can expand. */
interface ContactTaskListViewModel {
    fun toggleExpanded()
    fun createTask()
    fun setTaskCommands(taskCommands: TaskCommands?)
    fun observeTasksState(): LiveData<TasksState>
    fun observeSeeMoreVisibility(): LiveData<Boolean>
    fun observeHeaderVisibility(): LiveData<Boolean>

    data class TasksState(val items: List<TaskWithCaller>, val count: Int, val expandMode: ExpandMode)

    enum class ExpandMode { DISABLED, SEE_MORE, SEE_LESS }
}
