/*
 * Models a task's lifecycle as four states keyed by uuid: started, progress with a Float value,
 * finished, and error carrying the Throwable. Every state exposes an optional eta; Progress must
 * be given one explicitly, and Error always leaves it null.
 */
package unnamed

sealed class TaskState(
    open val uuid: String,
    open val eta: Long? = null
) {
    data class Started(
        override val uuid: String,
        override val eta: Long? = null
    ) : TaskState(uuid, eta)

    data class Progress(
        override val uuid: String,
        val progress: Float,
        override val eta: Long?
    ) : TaskState(uuid, eta)

    data class Finished(
        override val uuid: String,
        override val eta: Long? = null
    ) : TaskState(uuid, eta)

    data class Error(
        override val uuid: String,
        val th: Throwable
    ) : TaskState(uuid)
}
