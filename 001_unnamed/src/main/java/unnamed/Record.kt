/*
 * A read-only value that holds a key and name with a time and a size.
 */
package unnamed

data class Record(val key: String, val name: String, val time: Long, val size: Long)
{

}
