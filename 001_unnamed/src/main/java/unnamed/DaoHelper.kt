package unnamed

/**
 * The writes that the DAOs share. Every BaseDao insert replaces a row of the same key, so saving
 * an item inserts it or updates the row it replaces.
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
        if (items.isNotEmpty()) dao.insertAll(items)
    }

    @JvmStatic
    fun <T> save(dao: BaseDao<T>, item: T) {
        dao.insert(item)
    }

    @JvmStatic
    fun <T> saveAll(dao: BaseDao<T>, items: List<T>) = upsertAll(dao, items)

    @JvmStatic
    fun <T> publish(dao: BaseDao<T>, items: List<T>) = upsertAll(dao, items)

    @JvmStatic
    fun <T> replaceAll(dao: BaseDao<T>, objList: List<T>) = upsertAll(dao, objList)
}
