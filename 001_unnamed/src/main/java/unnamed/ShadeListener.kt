/*
 * Listener interface with five callbacks: start, stop, pause, reset and finish.
 */
package unnamed

interface ShadeListener {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onReset()
    fun onFinish()
}
