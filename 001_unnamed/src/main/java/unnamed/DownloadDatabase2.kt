package unnamed

import com.tonyodev.fetch2.database.DownloadInfo
import java.io.Closeable

/**
 * Storage for download records of any DownloadInfo subtype. Single lookups return null when
 * nothing matches, while list lookups return a list. The get, update and delete overloads are told
 * apart only by argument type, so get(5) searches by id and get("5") by file path. Changes are
 * reported through delegate.update when a delegate is set. Since it is Closeable, an owner can
 * call close or wrap it in use when finished.
 */
@Suppress("TooManyFunctions")
interface DownloadDatabase2<T : DownloadInfo> : Closeable {

    /**
     * Delegate for listening for changes to the database.
     * */
    var delegate: Delegate<T>?

    /**
     * Inserts the given downloadInfo into the database.
     * @param downloadInfo Download info to insert.
     * */
    fun insert(downloadInfo: T)

    /**
     * Updates the given DownloadInfo in the database,
     * @param downloadInfo DownloadInfo to update.
     * */
    fun update(downloadInfo: T)

    /**
     * Updates the List<DownloadInfo> in the database.
     * @param downloadInfoList List of DownloadInfo to update.
     * */
    fun update(downloadInfoList: List<T>)

    /**
     * Delete the given DownloadInfo from the database.
     * @param downloadInfo DownloadInfo to delete.
     * */
    fun delete(downloadInfo: T)

    /**
     * Delete a list of DownloadInfo from the database.
     * @param downloadInfoList List of DownloadInfo to delete.
     * */
    fun delete(downloadInfoList: List<T>)

    /**
     * Finds a DownloadInfo by its unique downloadId.
     * @param id the unique id for which to find the DownloadInfo.
     * @return DownloadInfo found by id or null.
     * */
    fun get(id: Int): T?

    /**
     * Finds a list of DownloadInfo by their downloadIds.
     * @param ids List of downloadIds to find
     * @return List of DownloadInfo found by ids
     * */
    fun get(ids: List<Int>): List<T>

    /**
     * Finds a DownloadInfo by download file path.
     * @param file File path to find
     * @return DownloadInfo found by file path or null.
     * */
    fun get(file: String): T?

    /**
     * Finds a List of DownloadInfo by a group.
     * @param group Group
     * @return List of DownloadInfo found by group.
     * */
    fun getByGroup(group: Int): List<T>

    /**
     * Finds a List of DownloadInfo by a tag.
     * @param tag Tag
     * @return List of DownloadInfo found by tag.
     * */
    fun getByTag(tag: String): List<T>

    /**
     * Finds the last downloadInfo inserted into the database.
     * @return Last DownloadInfo inserted.
     * */
    fun getLastInserted(): T?

    /**
     * @return All downloads in the database.
     * */
    fun get(): List<T>

    /**
     * Removes all downloads from the database.
     * */
    fun clear()

    /**
     * Returns all downloads from the database, sorted by priority.
     * @param prioritySort Sort order.
     * @return List of downloads sorted by priority.
     * */
    fun getPendingDownloadsSorted(prioritySort: DownloadSort): List<T>

    /**
     * Counts downloads in the database
     * @param includeAddedDownloads Whether added downloads are counted.
     * @return Number of downloads in the database.
     * */
    fun getCount(includeAddedDownloads: Boolean): Long

    /**
     * @return The logger
     * */
    fun getLogger(): Logger

    /**
     * Adds the given downloadInfo to the database.
     * @param downloadInfo DownloadInfo to be added.
     * @return The DownloadInfo and a boolean flag.
     * */
    fun insertUniqueDownloadFromMigration(downloadInfo: T): Pair<T, Boolean>

    /**
     * Listens for changes to database.
     * */
    interface Delegate<T : DownloadInfo> {

        /**
         * @param downloadInfo Data on the download.
         * */
        fun update(downloadInfo: T)


    }

}
