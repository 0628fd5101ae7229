/*
 * Contract for writing a byte array to a file, appending or not, returning a Boolean.
 */
package unnamed

import java.io.File

interface FileWriter {

  fun writeFile(file: File, data: ByteArray, append: Boolean): Boolean
}
