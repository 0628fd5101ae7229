/*
 * Lets a caller label components and decide which ones pass.
 */
package unnamed

interface ComponentFilter<T> {
    fun getLabel(component: T): String

    fun accept(component: T): Boolean
}
