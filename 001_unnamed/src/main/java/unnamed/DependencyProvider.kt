package unnamed

object DependencyProvider {

    /**
     * Every call delegates to getEmptyModule, and nothing is cached here.
     */
    fun emptyModule(): SerializerRegistry = getEmptyModule()
}
