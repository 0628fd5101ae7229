/*
 * Contract for a file store that writes and reads text, removes, renames through a mapping and
 * opens streams.
 */
package unnamed

import java.io.InputStream

interface FileStore2 {
    fun write(content: String)
    fun remove(file: String)
    fun read(): List<String>
    fun exists(file: String): Boolean
    fun renameFiles(withRename: ((old: String) -> String)?)
    fun openStream(source: String): InputStream?
    fun isReady(): Boolean
    fun getLength(): Long
}
