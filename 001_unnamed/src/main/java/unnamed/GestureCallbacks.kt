package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The gesture detector's callbacks, plus the final up event that the detector does not report.
 */
interface GestureCallbacks : GestureDetector.OnGestureListener {
    fun onUp(event: MotionEvent)
}
