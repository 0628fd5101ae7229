/*
 * Turns MotionEvents into scroll, fling and pinch-scale callbacks on a GestureListener.
 * onTouchEvent feeds each event to the ScaleGestureDetector first and then to handleMotionEvent,
 * which tracks one active pointer, its last position, a drag flag and a VelocityTracker across a
 * gesture. A drag starts once movement reaches the touch slop, a fling may fire on release, and
 * the tracker lives from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureHandler {

    public final float minFlingVelocity;
    public final float touchSlop;
    public final ScaleGestureDetector scaleDetector;

    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is down; activePointerIndex is recomputed from it after every handled
     * event.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;
    public VelocityTracker velocityTracker;
    public boolean dragging;

    public GestureListener listener;

    public TouchGestureHandler(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scale = detector.getScaleFactor();
                // A NaN or infinite factor never reaches the listener; returning false leaves the
                // step unhandled, so the detector keeps accumulating.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    return false;
                }
                TouchGestureHandler.this.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });
    }

    /**
     * If activePointerIndex is invalid for this event, for example -1 from findPointerIndex,
     * getX(int) throws and the first pointer's position is used instead; getActiveY does the same.
     */
    public final float getActiveX(MotionEvent e) {
        try {
            return e.getX(activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    public final float getActiveY(MotionEvent e) {
        try {
            return e.getY(activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * An IllegalArgumentException from either handler ends work on that event, which is still
     * reported as consumed; handleMotionEvent also returns true, so every event counts as
     * consumed.
     */
    public boolean onTouchEvent(MotionEvent e) {
        try {
            scaleDetector.onTouchEvent(e);
            return handleMotionEvent(e);
        } catch (IllegalArgumentException ex) {
            // Treat the event as consumed
            return true;
        }
    }

    public final boolean handleMotionEvent(MotionEvent e) {
        final int action = e.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Pointer 0 becomes active, and a fresh tracker starts with this event.
                activePointerId = e.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(e);
                }

                lastX = getActiveX(e);
                lastY = getActiveY(e);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(e);
                final float y = getActiveY(e);
                final float dx = x - lastX;
                final float dy = y - lastY;

                // Until the slop is crossed, lastX and lastY stay at the down point, so the test
                // uses the total distance: dx 6 and dy 8 give 10, which starts a drag when
                // touchSlop is 8.
                if (!dragging) {
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // While dragging, each move reports the delta from the previous move, and only
                // these moves feed the tracker.
                if (dragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(e);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(e);
                        lastY = getActiveY(e);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(e);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is at least the minimum fling velocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Either axis can trigger a fling: vX -1200 and vY 300 give 1200,
                            // which at a minimum of 100 calls onFling(lastX, lastY, 1200, -300)
                            // with both signs flipped.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // The tracker is released whether or not a fling fired, and nulling it makes later
                // checks skip it.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            // A cancelled gesture never flings; it only drops the active pointer and the tracker.
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            // When the active pointer lifts, the other of indices 0 and 1 takes over and the last
            // position moves to it, so the next move reports no jump.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = e.getActionIndex();
                final int pointerId = e.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = e.getPointerId(newPointerIndex);
                    lastX = e.getX(newPointerIndex);
                    lastY = e.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, the index of pointer id 0 is used; findPointerIndex gives -1
        // when the id is absent, which getActiveX and getActiveY absorb.
        activePointerIndex = e.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return true;
    }
}
