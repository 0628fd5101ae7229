/*
 * Creates an android.media.metrics TrackChangeEvent.Builder for the given track type.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBuilders {

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }
}
