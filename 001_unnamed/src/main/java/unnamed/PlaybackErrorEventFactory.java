/*
 * Returns a new, empty PlaybackErrorEvent.Builder each time newBuilder is called.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventFactory {
    public static PlaybackErrorEvent.Builder newBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
