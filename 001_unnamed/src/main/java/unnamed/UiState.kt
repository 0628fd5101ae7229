/*
 * Sealed set of singleton screen states, from idle and loading through error, empty and close,
 * each also a StateTag.
 */
package unnamed

sealed class UiState : StateTag() {
    object IdleState : UiState()
    object LoadingState : UiState()
    object SuccessState : UiState()
    object ErrorState : UiState()
    object EmptyState : UiState()
    object RefreshState : UiState()
    object CancelState : UiState()
    object DismissState : UiState()
    object CloseState : UiState()
}
