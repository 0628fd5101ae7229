/*
 * Contract for a player with state queries, transport controls, URL loading, release and a
 * completion callback.
 */
package unnamed

interface AudioPlayer {
    val playbackState: PlaybackState
    val currentPosition: Int
    val duration: Int
    val isPlaying: Boolean

    fun start() {
        play()
    }
    fun play()
    fun pause()
    fun seekTo(pos: Int)
    fun load(playUrl: String)
    fun release()
    fun setOnCompletionListener(callback: () -> Unit)
}
