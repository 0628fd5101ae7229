/*
 * Closeable player contract with pause, resume, start and stop, plus a settable listener.
 */
package unnamed

import java.io.Closeable

interface Player2<T> : Closeable {
    fun release()

    val isPaused: Boolean

    val isStopped: Boolean

    fun setListener(listener: NetworkType2?)

    fun pause()

    fun resume()

    fun start()

    fun stop()
}
