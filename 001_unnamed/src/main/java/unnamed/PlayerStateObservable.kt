/*
 * Adapts a Player's listener callbacks into an Observable of SealedBase events. Each subscription,
 * made on the main thread, creates a PlayerStateDisposable that is both the observer's Disposable
 * and a listener added to the player. Callbacks wrap their arguments in event objects and forward
 * them until disposal, which removes the listener. The stream never calls onError or onComplete;
 * player errors arrive as ordinary items.
 */
package unnamed

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class PlayerStateObservable(private val player: Player) :
    Observable<SealedBase>() {
    override fun subscribeActual(observer: Observer<in SealedBase>) {
        // Subscribing off the main thread throws here, before any listener is added.
        MainThreadDisposable.verifyMainThread()
        val listener = PlayerStateDisposable(observer, player)
        // onSubscribe precedes addListener, so the observer holds the Disposable before any
        // callback arrives.
        observer.onSubscribe(listener)
        player.addListener(listener)
    }

    class PlayerStateDisposable(
        private val observer: Observer<in SealedBase>,
        private val player: Player
    ) : MainThreadDisposable(), Player.Listener {

        /**
         * A null error is forwarded too, as an event carrying null.
         */
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            // Every forwarding callback checks isDisposed first, so nothing reaches the observer
            // after dispose even if the player still calls back.
            if (isDisposed) return
            observer.onNext(PlayerErrorChangedEvent(error))
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
            if (isDisposed) return
            observer.onNext(TracksChangedEvent(tracks))
        }

        /**
         * Only logs; no event is emitted for the combined callback.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            DebugLog.logDebug("onEvents: $player :: $events")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (isDisposed) return
            observer.onNext(PlaybackStateChangedEvent(playbackState))
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (isDisposed) return
            observer.onNext(IsLoadingChangedEvent(isLoading))
        }

        override fun onPlayerError(error: PlaybackException) {
            if (isDisposed) return
            observer.onNext(PlayerErrorEvent(error))
        }

        override fun onPositionDiscontinuity(reason: Int) {
            if (isDisposed) return
            observer.onNext(PositionDiscontinuityEvent(reason))
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            if (isDisposed) return
            // Unlike the other callbacks, this one throws if delivered off the main thread.
            MainThreadDisposable.verifyMainThread()
            observer.onNext(PlaybackParametersChangedEvent(playbackParameters))
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            if (isDisposed) return
            observer.onNext(ShuffleModeChangedEvent(shuffleModeEnabled))
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (isDisposed) return
            observer.onNext(PlayWhenReadyChangedEvent(playWhenReady, reason))
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isDisposed) return
            observer.onNext(IsPlayingChangedEvent(isPlaying))
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            if (isDisposed) return
            observer.onNext(RepeatModeChangedEvent(repeatMode))
        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
            if (isDisposed) return
            observer.onNext(SeekBackIncrementChangedEvent(seekBackIncrementMs))
        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
            if (isDisposed) return
            observer.onNext(SeekForwardIncrementChangedEvent(seekForwardIncrementMs))
        }

        /**
         * MainThreadDisposable runs this on the main thread even when disposed from another
         * thread, so removeListener passes the thread check.
         */
        override fun onDispose() {
            MainThreadDisposable.verifyMainThread()
            player.removeListener(this)
        }
    }
}
