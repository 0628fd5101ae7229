/*
 * Wraps AudioPlayerImpl so that player commands run on the Android main thread, and creates the
 * player lazily on first use. Commands called from another thread are posted to the main looper,
 * where they run later in the order they were posted. Queries answer directly on the main thread
 * or once the player exists. Otherwise they schedule the player's creation on main and return a
 * default value instead of blocking.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

class MainThreadPlayer(private val context: Context) : AudioPlayerForCallRecording {
    private val playerLazy =  lazy { AudioPlayerImpl(context) }

    private fun getPlayer(): AudioPlayerImpl = playerLazy.value

    override fun load(playUrl: String) {
        runOnMain { getPlayer().load(playUrl) }
    }

    override fun getCurrentPosition(): Int {
        if (isMainThread()) return getPlayer().getCurrentPosition()
        // Once the player exists, it is read directly from the calling thread rather than through
        // main.
        if (playerLazy.isInitialized()) return getPlayer().getCurrentPosition()
        // avoid calling getPlayer() from background: schedule on main
        runOnMain { getPlayer() }
        // A background call made before the player exists returns 0, which is a placeholder and
        // not a real position.
        return 0
    }

    override fun setOnCompletionListener(onCompletion: () -> Unit) {
        runOnMain { getPlayer().setOnCompletionListener(onCompletion) }
    }

    override fun seekTo(msec: Int) {
        runOnMain { getPlayer().seekTo(msec) }
    }

    override fun getDuration(): Int {
        if (isMainThread()) return getPlayer().getDuration()
        if (playerLazy.isInitialized()) return getPlayer().getDuration()
        runOnMain { getPlayer() }
        return 0
    }

    override fun getPlaybackState(): PlaybackState {
        if (isMainThread()) return getPlayer().getPlaybackState()
        if (playerLazy.isInitialized()) return getPlayer().getPlaybackState()
        runOnMain { getPlayer() }
        return PlaybackState.UNKNOWN
    }

    override fun start() {
        super.start()
    }

    override fun isPlaying(): Boolean {
        if (isMainThread()) return getPlayer().isPlaying()
        if (playerLazy.isInitialized()) return getPlayer().isPlaying()
        runOnMain { getPlayer() }
        // return default false because we don't block
        return false
    }

    override fun pause() {
        runOnMain { getPlayer().pause() }
    }

    override fun play() {
        runOnMain { getPlayer().play() }
    }

    override fun release() {
        runOnMain { getPlayer().release() }
    }

    companion object MainThreadPoster {
        /**
         * On the main thread the action finishes before this returns; from any other thread it is
         * queued and runs later.
         */
        fun runOnMain(action: () -> Unit) {
            if (isMainThread()) action() else postToMain(action)
        }

        private fun postToMain(action: () -> Unit) {
            getMainHandler().post { action() }
        }

        private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
        private fun getMainHandler(): Handler = mainHandlerLazy.value
    }

}
