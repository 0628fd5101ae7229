package unnamed

/**
 * The writes that the DAOs share. A BaseDao insert of the tree's Room implementations skips a row of a
 * stored key (INSERT OR IGNORE, -1 as its id), so saving an item inserts it or updates the stored row.
 */
object DaoHelper {

    @JvmStatic
    fun <T> insertOne(dao: BaseDao<T>, item: T) {
        dao.insert(item)
    }

    @JvmStatic
    fun <T> insertAll(dao: BaseDao<T>, items: List<T>) {
        dao.insertAll(items)
    }

    @JvmStatic
    fun <T> upsertAll(dao: BaseDao<T>, items: List<T>) {
        if (items.isNotEmpty()) dao.insertAll(items).let { ids -> items.filterIndexed { i, _ -> ids.getOrNull(i) == -1L } }
            .takeIf { it.isNotEmpty() }?.let(dao::updateAll)
    }

    @JvmStatic
    fun <T> save(dao: BaseDao<T>, item: T) {
        if (dao.insert(item) == -1L) dao.update(item)
    }

    @JvmStatic
    fun <T> saveAll(dao: BaseDao<T>, items: List<T>) = upsertAll(dao, items)

    @JvmStatic
    fun <T> publish(dao: BaseDao<T>, items: List<T>) = upsertAll(dao, items)

    @JvmStatic
    fun <T> replaceAll(dao: BaseDao<T>, objList: List<T>) = upsertAll(dao, objList)
}
