package unnamed

typealias TaskSyncManager = TaskUseCase
