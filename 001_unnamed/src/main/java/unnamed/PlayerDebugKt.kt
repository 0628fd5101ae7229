/*
 * Renders player state codes and dispatcher events as readable strings and checks for the main
 * thread. stateToString and eventToString are plain-function forms of the two extension functions.
 * State codes 1 to 4 map to IDLE, BUFFERING, READY and ENDED, and any other code maps to
 * "Unknown:" followed by the number.
 */
package unnamed

import android.os.Looper

/**
 * Compares this thread's Looper with the main Looper; a thread without a Looper gets null here and
 * so returns false.
 */
internal fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

internal fun stateToString(state: Int): String = state.playbackStateToString()

// Player playback state codes
internal fun Int.playbackStateToString(): String {
    // For example, 2 gives "STATE_BUFFERING" and 7 gives "Unknown:7".
    return when (this) {
        4 -> {
            "STATE_ENDED"
        }
        2 -> {
            "STATE_BUFFERING"
        }
        3 -> {
            "STATE_READY"
        }
        1 -> {
            "STATE_IDLE"
        }
        else -> {
            "Unknown:$this"
        }
    }
}

internal fun eventToString(event: PlaybackDispatcherImpl.Event): String = event.playerEventToString()

internal fun PlaybackDispatcherImpl.Event.playerEventToString(): String {
    // This when is used as the return value and has no else branch, so it must cover every Event
    // subtype; a new subtype will not compile until a branch is added here.
    return when (this) {
        is PlaybackParametersChangedEvent -> {
            "[PlaybackParametersChangedEvent: playbackParameters=${playbackParameters.toString()}]"
        }
        // Matched by equality rather than by type, as it stands for a single instance, not a class
        // of events.
        SeekProcessedEvent -> {
            "[SeekProcessedEvent]"
        }
        is TracksChangedEvent -> {
            "[TracksChangedEvent]"
        }
        is PlayerErrorEvent -> {
            "[PlayerErrorEvent: error=${error}]"
        }
        is LoadingChangedEvent -> {
            "[LoadingChangedEvent: isLoading=${isLoading}]"
        }
        is IsPlayingChangedEvent -> {
            "[IsPlayingChangedEvent: isLoading=${isPlaying}]"
        }
        is PositionDiscontinuityEvent -> {
            "[PositionDiscontinuityEvent: reason=${reason}]"
        }
        is RepeatModeChangedEvent -> {
            "[RepeatModeChangedEvent: repeatMode=${repeatMode}]"
        }
        is ShuffleModeChangedEvent -> {
            "[ShuffleModeEnabledChangedEvent: shuffleModeEnabled=${isShuffleModeEnabled}]"
        }
        is PlayerStateChangedEvent -> {
            "[PlayerStateChangedEvent: playbackState=${priority.playbackStateToString()} :: playWhenReady=${isActive}]"
        }
        is PlayWhenReadyChangedEvent -> {
            "[PlayWhenReadyChangedEvent: playWhenReady=${playWhenReady}:: reason = ${reason}] "
        }
        is PlaybackStateChangedEvent -> {
            "[PlaybackStateChangedEvent: playbackState=${playbackState.playbackStateToString()}]"
        }
        is PlayerErrorChangedEvent -> {
            "[PlayerErrorChangedEvent: error=${error}]"
        }
        is SeekBackIncrementChangedEvent -> {
            "[SeekBackIncrementChangedEvent: error=${seekBackIncrementMs}]"
        }
        is SeekForwardIncrementChangedEvent -> {
            "[SeekForwardIncrementChangedEvent: error=${seekForwardIncrementMs}]"
        }
    }
}
