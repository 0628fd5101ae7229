/*
 * Single-method contract for objects that are released through dispose.
 */
package unnamed

interface Disposable2 {
    fun dispose()
}
