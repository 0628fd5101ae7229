package unnamed

/** An observable value that can also be changed in place: the same holder as [WrappedLiveData]. */
typealias MutableFlow<T> = WrappedLiveData<T>
