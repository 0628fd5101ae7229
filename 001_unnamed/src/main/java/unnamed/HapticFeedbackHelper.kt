package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * One of the functions that initiate the execution of a haptic response.
 *
 * @param view - view where the feedback is executed
 */
fun hapticClick(view: View) {
    view.performClickHaptic()
}

/**
 * One of the functions that initiate the execution of a haptic response.
 *
 * @param view - view where the feedback is executed
 */
fun hapticSecondary(view: View) {
    view.performSecondaryHaptic()
}

/**
 * Initiates the execution of a haptic response by calling the appropriate constant.
 *
 * @receiver view where the feedback is executed
 *
 * @see android.view.HapticFeedbackConstants.LONG_PRESS
 */
fun View.performClickHaptic() {
    // Click feedback uses the LONG_PRESS constant. The result of performHapticFeedback is ignored.
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}

/**
 * Initiates the execution of a haptic response by calling the appropriate constant.
 *
 * @receiver view where the feedback is executed
 *
 * @see android.view.HapticFeedbackConstants.KEYBOARD_TAP
 */
fun View.performSecondaryHaptic() {
    // Secondary feedback uses the lighter KEYBOARD_TAP constant. The result is ignored here too.
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}
