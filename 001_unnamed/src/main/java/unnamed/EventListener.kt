/*
 * Callback that receives each LinkTapEvent its caller passes to onEvent.
 */
package unnamed

interface EventListener {
    fun onEvent(event: LinkTapEvent)
}
