/*
 * Tracks a loading button's animation phase and forwards drawing and stop handling to the view
 * according to that phase. The state starts as BEFORE_DRAW and becomes IDLE on the first draw. A
 * startWaiting call made before that first draw is deferred by parking the state in
 * WAITING_PROGRESS, which draw then handles. Only this class can assign state.
 */
package unnamed

import android.graphics.Canvas
import android.os.Handler

@Suppress("ReturnCount")
class LoadingButtonStateMachine(
    private val view: io.writeopia.loadingbutton.customViews.a,
) {

    var state: LoadingButtonState = LoadingButtonState.BEFORE_DRAW
        private set

    /**
     * WAITING_DONE moves to DONE and schedules a view call 50 ms later. WAITING_TO_STOP moves to
     * STOPPED. Every other state, DONE included, moves to PROGRESS. The no-argument Handler binds
     * to the calling thread's Looper, so this must run on a thread that has one.
     */
    fun advanceState() {
        state = when (state) {
            LoadingButtonState.WAITING_DONE -> {
                Handler().postDelayed({
                    this.view.I()
                }, 50)

                LoadingButtonState.DONE
            }
            LoadingButtonState.WAITING_TO_STOP -> LoadingButtonState.STOPPED
            else -> LoadingButtonState.PROGRESS
        }
    }

    fun reset() {
        view.apply {
            isClickable = true
            y()
        }
        state = LoadingButtonState.IDLE
    }

    fun startMorphing() {
        view.isClickable = false
        state = LoadingButtonState.MORPHING
    }

    fun startMorphingWithoutIcon() {
        view.p()
        view.isClickable = false
        view.setCompoundDrawables(null, null, null, null)
        state = LoadingButtonState.MORPHING
    }

    fun draw(canvas: Canvas) {
        when (state) {
            LoadingButtonState.BEFORE_DRAW -> {
                state = LoadingButtonState.IDLE
                view.i()
            }
            // The state is left as WAITING_PROGRESS, so these calls repeat on every draw until
            // something else changes it.
            LoadingButtonState.WAITING_PROGRESS -> {
                view.i()
                view.N()
            }
            LoadingButtonState.PROGRESS -> view.Q(canvas)
            LoadingButtonState.DONE -> view.E(canvas)
            else -> {
                // do nothing
            }
        }
    }

    fun onStop() {
        when (state) {
            LoadingButtonState.WAITING_DONE,
            LoadingButtonState.DONE,
            LoadingButtonState.STOPPED,
            -> view.O()
            LoadingButtonState.PROGRESS -> {
                view.R()
                view.O()
            }
            LoadingButtonState.MORPHING -> {
                view.l()
                view.O()
            }
            else -> return
        }
    }

    fun startWaiting() {
        if (state == LoadingButtonState.BEFORE_DRAW) {
            state = LoadingButtonState.WAITING_PROGRESS
            return
        }
        // Outside BEFORE_DRAW and IDLE the call is ignored; from IDLE the view is told directly.
        if (state != LoadingButtonState.IDLE) {
            return
        }
        view.N()
    }

    fun isAnimating(): Boolean =
        state == LoadingButtonState.PROGRESS ||
            state == LoadingButtonState.MORPHING ||
            state == LoadingButtonState.WAITING_PROGRESS
}
