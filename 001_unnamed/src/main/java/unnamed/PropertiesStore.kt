package unnamed

/**
 * A key-value store of string properties; the writes answer whether they were stored.
 */
interface PropertiesStore {
    fun get(key: String, defaultVal: String): String?
    fun put(key: String, value: String): Boolean
    fun remove(key: String): Boolean
    fun getInt(key: String, defaultVal: Int): Int
    fun setInt(key: String, value: Int): Boolean
}
