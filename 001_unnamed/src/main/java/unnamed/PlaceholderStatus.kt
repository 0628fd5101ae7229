/*
 * A StatusBase whose isActive and priority getters throw NullPointerException on every read.
 */
package unnamed

class PlaceholderStatus : StatusBase() {
    val isActive: Boolean get() = throw NullPointerException()
    val priority: Int get() = throw NullPointerException()
}
