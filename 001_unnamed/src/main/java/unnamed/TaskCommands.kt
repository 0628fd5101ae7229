/*
 * Declares two task commands: deleting a task by uuid and saving a Task2.
 */
package unnamed

interface TaskCommands {

    fun deleteTask(taskUuid: String)

    fun saveTask(task: Task2)
}
