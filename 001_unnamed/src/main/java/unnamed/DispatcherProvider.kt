package unnamed

/**
 * The names cross over: background returns defaultDispatcher and default returns
 * primaryDispatcher.
 */
class DispatcherProvider : Tracker {
    override val background: Dispatcher
        get() = DispatcherHolder.defaultDispatcher

    override val default: Dispatcher
        get() = DispatcherHolder.primaryDispatcher
}
