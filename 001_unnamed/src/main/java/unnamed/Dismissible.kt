/*
 * Lets an object report whether it may be dismissed right now.
 */
package unnamed

interface Dismissible {
    fun canDismiss(): Boolean
}
