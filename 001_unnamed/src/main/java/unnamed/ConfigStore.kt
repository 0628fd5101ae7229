/*
 * Describes download control by numeric ids, tags and listeners. Every operation returns a
 * ConfigStore, so calls can be chained. Result and error callbacks are optional on the
 * delete-by-id calls and required on enqueue and fetchByTag. Instances come from build.
 */
package unnamed

interface ConfigStore {
    val isClosed: Boolean

    fun addListener(listener: DownloadListener2): ConfigStore

    fun cancelByIds(ids: List<Int>): ConfigStore

    fun deleteAll(): ConfigStore

    fun deleteById(
        id: Int,
        func: ResultCallback<Download>? = null,
        func2: ResultCallback<DownloadError>? = null
    ): ConfigStore

    fun deleteByIdList(
        ids: List<Int>,
        func: ResultCallback<List<Download>>? = null,
        func2: ResultCallback<DownloadError>? = null
    ): ConfigStore

    fun deleteByIds(ids: List<Int>): ConfigStore

    fun downloadByIds(ids: List<Int>): ConfigStore

    fun enqueue(
        request: DownloadRequest,
        func: ResultCallback<DownloadRequest>,
        func2: ResultCallback<DownloadError>
    ): ConfigStore

    fun fetchById(id: Int): ConfigStore

    fun fetchByIds(ids: List<Int>): ConfigStore

    fun fetchByTag(tag: String, func: ResultCallback<List<Download>>): ConfigStore

    fun loadById(id: Int): ConfigStore

    fun markById(id: Int): ConfigStore

    fun pauseById(id: Int): ConfigStore

    fun refreshByIds(ids: List<Int>): ConfigStore

    fun removeListener(listener: DownloadListener2): ConfigStore

    fun resumeById(id: Int): ConfigStore

    fun updateById(id: Int, func2: ValueCallback<Download>): ConfigStore

    companion object {
        private val lock = Any()

        /**
         * Gets or creates the registry instance for this configuration and wraps it with
         * ConfigStoreImpl.newInstance.
         */
        fun build(fetchConfiguration: FetchConfiguration): ConfigStore {
            return ConfigStoreImpl.newInstance(FetchRegistry.getOrCreateInstance(fetchConfiguration))
        }
    }
}
