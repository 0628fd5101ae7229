/*
 * A mutable, nullable string box; @Volatile makes writes visible to other threads.
 */
package unnamed

class StringHolder {
    @Volatile
    var value: String? = null
}
