/*
 * Keeps a Properties map in memory, loaded from the file during construction. It rewrites the
 * whole file after every put, remove or setInt, while reads never touch the disk. Write methods
 * return true whenever they return; an I/O failure surfaces as an exception.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Properties

class PropertiesFileStore(private val file: File) : PropertiesStore {

    private val properties: Properties

    init {
        properties = Properties()
        load()
    }

    override fun get(key: String, defaultVal: String): String? {
        return properties.getProperty(key, defaultVal)
    }

    override fun put(key: String, value: String): Boolean {
        properties.setProperty(key, value)
        save()
        return true
    }

    override fun remove(key: String): Boolean {
        properties.remove(key)
        save()
        return true
    }

    fun save() {
        FileOutputStream(file).use { fileOutputStream ->
            properties.store(fileOutputStream, null)
        }
    }

    fun load() {
        if (file.exists()) {
            FileInputStream(file).use { fileInputStream ->
                properties.load(fileInputStream)
            }
        } else {
            // A missing file is created empty along with its parent directories, so later saves
            // have somewhere to write.
            file.parentFile.mkdirs()
            file.createNewFile()
        }
    }

    override fun getInt(key: String, defaultVal: Int): Int {
        // Absent or non-numeric values fall back to defaultVal: "12a" gives defaultVal, while "12"
        // gives 12.
        return properties.getProperty(key, "").toIntOrNull() ?: defaultVal
    }

    override fun setInt(key: String, value: Int): Boolean {
        properties.setProperty(key, value.toString())
        save()
        return true
    }
}
