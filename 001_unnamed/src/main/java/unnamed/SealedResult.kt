/*
 * Two singleton outcomes, empty and error, under the BaseResult hierarchy.
 */
package unnamed

sealed class SealedResult : BaseResult() {
    object EmptyState : SealedResult()
    object ErrorState : SealedResult()
}
