package unnamed

/** Common supertype of contracts (SyncCallbackContract). */
interface BaseContract
