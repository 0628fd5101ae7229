/*
 * Caches one DownloadQueue per group id behind weak references, so a queue lives only while
 * something else holds it. On a miss, a queue is built and seeded with the group's downloads from
 * DownloadListHelper. updateDownloadInfo creates a queue if needed and then replaces the download
 * in it, while updateExistingInfo touches only a queue that is still alive. Every method locks the
 * same object.
 */
package unnamed

import java.lang.ref.WeakReference

class DownloadInfoRegistry(
  private val namespace: String,
  private val downloadProvider: DownloadListHelper,
) {
  private val lock = Any()
  private val infoMap = LinkedHashMap<Int, WeakReference<DownloadQueue>>()

  /**
   * Drops entries whose queue has been garbage collected; until this runs, such entries stay in
   * the map.
   */
  fun removeClearedReferences() = synchronized(lock) {
    val iterator = infoMap.iterator()
    while (iterator.hasNext()) {
      val (_, ref) = iterator.next()
      ref.get() ?: iterator.remove()
    }
  }

  fun clearAll() = synchronized(lock) {
    infoMap.clear()
  }

  fun getOrCreateInfo(id: Int, reason: DownloadReason): DownloadQueue = synchronized(lock) {
    // A collected reference counts as a miss, so a fresh queue replaces it under the same id.
    infoMap[id]?.get() ?: run {
      val info = DownloadQueue(id, namespace)
      val downloads = downloadProvider.getDownloadsByGroup(id)
      info.updateAndNotify(group = downloads, download = null, reason = reason)
      infoMap[id] = WeakReference(info)

      info
    }
  }

  fun updateDownloadInfo(
    id: Int,
    download: Download,
    reason: DownloadReason,
  ): DownloadQueueApi = synchronized(lock) {
    // getOrCreateInfo locks again while the lock is already held, which works because JVM monitors
    // are reentrant.
    val info = getOrCreateInfo(id, reason)
    val downloads = downloadProvider.replaceDownload(id, download)
    info.updateAndNotify(group = downloads, download = download, reason = reason)
    info
  }

  fun updateExistingInfo(id: Int, download: Download, reason: DownloadReason) = synchronized(lock) {
    val info = infoMap[id]?.get() ?: return@synchronized
    val downloads = downloadProvider.replaceDownload(id, download)
    info.updateAndNotify(group = downloads, download = download, reason = reason)
  }
}
