package unnamed

/**
 * The stages a loading button passes through, as LoadingButtonStateMachine moves it.
 */
enum class LoadingButtonState {
    BEFORE_DRAW,
    IDLE,
    MORPHING,
    WAITING_PROGRESS,
    PROGRESS,
    WAITING_DONE,
    DONE,
    WAITING_TO_STOP,
    STOPPED,
}
