package unnamed;

/** Receives the scroll, fling and pinch-scale callbacks of TouchGestureHandler. */
public interface GestureListener {
    void onScroll(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
