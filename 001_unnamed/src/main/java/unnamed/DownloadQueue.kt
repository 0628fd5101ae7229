/*
 * Declares a per-namespace ConfigStore lookup, plus removal of one Download or cancellation of
 * all.
 */
package unnamed

interface DownloadQueue {

    fun getFetchForNamespace(namespace: String): ConfigStore

    fun removeDownload(download: Download): Boolean

    fun cancelAll()
}
