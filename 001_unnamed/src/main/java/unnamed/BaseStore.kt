package unnamed

/** Common supertype of the app's stores (ReadableFileStore). */
interface BaseStore
