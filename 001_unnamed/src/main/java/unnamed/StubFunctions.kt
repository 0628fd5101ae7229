/*
 * Holds a TaskQueueFactory whose companion exposes createTaskQueue as a JVM static method taking a
 * channel, slot limit, key, mask and marker.
 */
package unnamed

class TaskQueueFactory {
    companion object {
        @JvmStatic
        fun createTaskQueue(
            factory: TaskQueueFactory,
            channel: String,
            maxSlots: QueueSlots,
            typeBinding: Any?,
            elementKey: KClassKey?,
            mask: Int,
            marker: Any?
        ): TaskQueue {
            throw NullPointerException()
        }
    }
}
