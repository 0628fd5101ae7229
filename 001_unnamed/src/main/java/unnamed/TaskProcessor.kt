package unnamed

import org.json.JSONObject

/**
 * Processes a task given as JSON.
 */
interface TaskProcessor {

    /**
     * Handle the specified task's data.
     * @param task the task data to process.
     * @return a result of this call that is a success or a failure.
     */
    suspend fun process(task: JSONObject): Result<Unit>
}
