package unnamed

/**
 * A task, as TaskRepository.findTask gives it.
 */
typealias Task = Task2
