/*
 * Contract for a source that yields bytes, either as a list of arrays or as one array.
 */
package unnamed

interface BytesReader {

  fun read(): List<ByteArray>

  fun getBytes(): ByteArray

}
