/*
 * Adds swipe detection to an EditText by routing its touch events through a GestureDetector driven
 * by SwipeGestureDetector.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun EditText.attachSwipeListener(
    swipeListener: SwipeListener,
    shouldIntercept: () -> Boolean = ::alwaysTrue,
    actionUp: () -> Unit = ::doNothing
) {
    val gestureListener: SwipeGestureDetector = SwipeGestureDetector(swipeListener)
    val detector = GestureDetector(context, gestureListener)
    setOnTouchListener { v: View, event: MotionEvent ->
        handleTouch(
            detector,
            shouldIntercept,
            this,
            actionUp,
            v,
            event
        )
    }
}

/**
 * When the detector consumes an event, focus is cleared. If shouldIntercept also returns false,
 * the cursor and keyboard are hidden and actionUp runs. Unconsumed events restore the cursor, and
 * returning false lets the EditText handle them as usual.
 */
private fun handleTouch(
    detector: GestureDetector,
    shouldIntercept: () -> Boolean,
    editText: EditText,
    actionUp: () -> Unit,
    v: View,
    event: MotionEvent
): Boolean {
    val result = detector.onTouchEvent(event)

    if (result) {
        if (!shouldIntercept.invoke()) {
            editText.clearFocus()
            editText.isCursorVisible = false
            KeyboardHelper.hideKeyboard(editText)
            actionUp.invoke()
        } else {
            editText.clearFocus()
        }
    } else {
        editText.isCursorVisible = true
    }
    return result
}

private fun doNothing() {}
