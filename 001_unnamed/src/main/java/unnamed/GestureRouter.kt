package unnamed

import android.content.Context
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat

/**
 * Feeds touch events to a gesture detector and additionally reports ACTION_UP to the listener,
 * since the platform gesture callbacks have no release event.
 */
class GestureRouter(private val listener: GestureCallbacks, defaultGesturesDetector: GestureDetectorCompat) {

    /**
     * The listener also serves as the detector's gesture listener, so one object receives both the
     * detected gestures and onUp.
     */
    constructor(context: Context, gestureListener: GestureCallbacks) : this(
        gestureListener, GestureDetectorCompat(
            context, gestureListener
        )
    )

    fun onTouchEvent(motionEvent: MotionEvent) {
        gestureDetector.onTouchEvent(motionEvent)
        // onUp runs after the detector has processed the same up event.
        if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
            listener.onUp(motionEvent)
        }
    }

    private val gestureDetector: GestureDetectorCompat

    init {
        gestureDetector = defaultGesturesDetector
    }
}
