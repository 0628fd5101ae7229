/*
 * Holds a Cancelable2 and prints as WaiterEB followed by the waiter in parentheses.
 */
package unnamed

internal class WaiterEb(val waiter: Cancelable2) {
    override fun toString(): String {
        return "WaiterEB($waiter)"
    }
}
