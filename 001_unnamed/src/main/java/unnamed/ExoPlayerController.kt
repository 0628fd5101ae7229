/*
 * Plays a single URL in an ExoPlayer attached to a StyledPlayerView, saving and restoring playback
 * state through a Bundle. initializePlayer builds the player with the provider's data source and
 * renderers, restores auto-play, item index and position, then sets the media and prepares it.
 * saveState and release read the live player first, so they need initializePlayer to have run. A
 * nested listener restarts playback that fell behind a live window and shows toasts for
 * unsupported tracks.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Pair
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.EventLogger
import com.tormetia.leader.R
import kotlin.math.max

class ExoPlayerController(private val playerView: StyledPlayerView) : StyledPlayerView.ControllerVisibilityListener {

    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var player: ExoPlayer
    private lateinit var mediaItems: List<MediaItem>
    private var tracks: Tracks? = null

    private val context: Context = playerView.context

    /**
     * State kept across recreation: whether to play when ready, the media item index and the
     * position in milliseconds.
     */
    private var startAutoPlay: Boolean = true
    private var index: Int = 0
    private var position: Long = 0

    /**
     * Sets the unset sentinels, so a later initializePlayer on this object without saved state
     * resets the position instead of seeking.
     */
    private fun resetPlaybackState() {
        startAutoPlay = true
        index = C.INDEX_UNSET
        position = C.TIME_UNSET
    }

    private fun createMediaSourceFactory(): MediaSource.Factory {
        val factory = DefaultMediaSourceFactory(context)
        return factory.setDataSourceFactory(dataSourceFactory)
    }

    fun getContext(): Context {
        return context
    }

    fun getPlayer(): ExoPlayer {
        return player
    }

    fun getPlayerView(): StyledPlayerView {
        return playerView
    }

    /**
     * Checks initialization first, so it returns false rather than throwing before
     * initializePlayer has run.
     */
    fun isPlaying(): Boolean = this::player.isInitialized && player.isPlaying

    fun initializePlayer(url: String, savedInstanceState: Bundle?): Boolean {
        dataSourceFactory = DataSourceProvider.createFactory(context = context)

        playerView.setControllerVisibilityListener(this)
        playerView.setErrorMessageProvider(PlaybackErrorMessageProvider(playerView.context))
        playerView.requestFocus()

        mediaItems = listOf(MediaItem.fromUri(url))

        if (mediaItems.isEmpty()) {
            ErrorLogger.log("No url")
            return false
        }
        tracks = Tracks.EMPTY

        if (savedInstanceState != null) {
            startAutoPlay = savedInstanceState.getBoolean("auto_play")
            index = savedInstanceState.getInt("item_index")
            position = savedInstanceState.getLong("position")
        }

        val playerBuilder = ExoPlayer.Builder(context)
            .setMediaSourceFactory(createMediaSourceFactory())
        configureRenderers(playerBuilder, false)

        val exoPlayer = playerBuilder.build().apply {
            addListener(PlayerListener())
            addAnalyticsListener(EventLogger())
            setAudioAttributes(AudioAttributes.DEFAULT,  /* handleAudioFocus= */true)
            playWhenReady = startAutoPlay
        }

        this.player = exoPlayer
        playerView.player = player

        // On a first start index is still 0, so this seeks to item 0 at position 0. After a
        // restore it seeks to the saved item and position, and setMediaItems then keeps that
        // position instead of resetting it.
        val haveStartPosition = index != C.INDEX_UNSET
        if (haveStartPosition) {
            player.seekTo(index, position)
        }
        player.setMediaItems(mediaItems,  /* resetPosition= */!haveStartPosition)

        player.prepare()

        // This reset only touches the fields; the player that was just prepared keeps its
        // position.
        if (savedInstanceState == null) {
            resetPlaybackState()
        }

        return true
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun onDestroy() {

    }

    class PlaybackErrorMessageProvider(private val context: Context) : ErrorMessageProvider<PlaybackException> {
        /**
         * Every playback error maps to the same generic localized message, paired with 0.
         */
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString = getLocalizedString(context, R.string.error_generic)
            return Pair.create(0, errorString)
        }
    }

    /**
     * Reads the live player before writing, so the bundle holds the current position rather than
     * the one from the last start.
     */
    fun saveState(out: Bundle) {
        captureState()
        out.putBoolean("auto_play", startAutoPlay)
        out.putInt("item_index", index)
        out.putLong("position", position)
    }

    fun resumePlayback() {
        playerView.onResume()
    }

    fun pausePlayback() {
        // Pausing also releases the player, so initializePlayer has to run again before playback
        // can continue.
        playerView.onPause()
        release()
    }

    override fun onVisibilityChanged(visibility: Int) {
    }

    /**
     * State is captured before the player is released. The view is then detached and its ad views
     * are cleared.
     */
    fun release() {
        captureState()
        player.release()
        playerView.player = null
        mediaItems = emptyList()

        playerView.adViewGroup.removeAllViews()
    }

    fun setPlayer(player: ExoPlayer) {
        this.player = player
    }

    private fun configureRenderers(
        playerBuilder: ExoPlayer.Builder,
        preferExtensionDecoders: Boolean
    ) {
        val renderersFactory = DataSourceProvider.buildRenderersFactory(context, preferExtensionDecoders)

        playerBuilder.setRenderersFactory(renderersFactory)
    }


    private fun captureState() {
            startAutoPlay = player.playWhenReady
            index = player.currentMediaItemIndex
            // Negative content positions are clamped to 0, so a restored seek never gets a
            // negative offset.
            position = max(0L, player.contentPosition)
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {

        }

        override fun onPlayerError(ex: PlaybackException) {
            // Falling behind a live window is handled by jumping to the default position and
            // preparing again. Other errors are left to the view and its error message provider.
            if (ex.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                player.seekToDefaultPosition()
                player.prepare()
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            // The identity check skips a Tracks object that was already handled; initializePlayer
            // sets the field to Tracks.EMPTY.
            if (tracks === this@ExoPlayerController.tracks) {
                return
            }

            // A toast appears only when the type is present but none of its tracks is supported,
            // even when capabilities may be exceeded.
            if (tracks.containsType(TRACK_TYPE_VIDEO) && !tracks.isTypeSupported(TRACK_TYPE_VIDEO,  /* allowExceedsCapabilities= */true)) {
                context.showToastWithDefaults(R.string.error_unsupported_video)
            }
            if (tracks.containsType(TRACK_TYPE_AUDIO) && !tracks.isTypeSupported(TRACK_TYPE_AUDIO,  /* allowExceedsCapabilities= */true)) {
                context.showToastWithDefaults(R.string.error_unsupported_audio)
            }
            this@ExoPlayerController.tracks = tracks
        }
    }

    companion object
}
