package unnamed

// Links requests into a chain; only the first one is started directly
internal class TaskQueue {
    private var head: BasePermissionRequest? = null
    private var tail: BasePermissionRequest? = null

    fun enqueue(task: BasePermissionRequest) {
        if (head == null) {
            head = task
        }
        // On the first enqueue tail is null, so nothing is linked yet.
        tail?.next = task
        tail = task
    }

    fun requestNext() {
        // Does nothing until a task has been enqueued.
        head?.request()
    }
}
