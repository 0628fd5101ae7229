/*
 * Declares one operation that takes a replacement item and returns a nullable value.
 */
package unnamed

interface ItemReplacer {
    fun replace(newItem: Any): Any?
}
