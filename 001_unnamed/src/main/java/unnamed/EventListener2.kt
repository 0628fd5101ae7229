/*
 * Declares one callback that receives an event of any type.
 */
package unnamed

interface EventListener2 {
    fun onEvent(event: Any)
}
