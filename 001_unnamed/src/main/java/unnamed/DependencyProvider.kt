package unnamed

/**
 * The provider type that generated factories take for their dependencies; get() gives the
 * dependency.
 */
interface DependencyProvider<T> : Provider2<T> {

    companion object {

        /**
         * Every call delegates to getEmptyModule, and nothing is cached here.
         */
        fun emptyModule(): SerializerRegistry = EMPTY_MODULE
    }
}
