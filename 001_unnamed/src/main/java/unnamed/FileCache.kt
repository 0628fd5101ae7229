/*
 * Looks up, accepts and deletes files by name under the directory property.
 */
package unnamed

import java.io.File

interface FileCache {

    fun prepare()

    fun get(name: String): File?

    fun accept(extFile: File, name: String): File

    fun delete(name: String)

    val directory: File

}
