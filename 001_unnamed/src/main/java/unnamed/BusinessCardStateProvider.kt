/*
 * Answers business-card questions for a workspace: the card itself, whether one exists, and
 * whether it is published. The active-workspace variants resolve the workspace id first, delegate
 * to the per-id method, apply retrySingle, and turn any remaining error into None or false. The
 * per-id variants pass errors through unchanged. Every answer derives from the repository's
 * getCard result.
 */
package unnamed

import ai.sync.calls.businesscard.data.Mode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BusinessCardStateProvider(
    private val repository: BusinessCardApi2,
    private val workspaceManager: WorkspaceManager,
) {

    /**
     * If the call still fails after retrySingle, the caller receives None, so an error looks the
     * same as a workspace with no card.
     */
    fun getActiveCard(): Single<Maybe2<BusinessCard>> {
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { getCard(it) }
            .retrySingle()
            .onErrorReturn { emptyCardOnError(it) }
    }

    fun getCard(workspaceId: String): Single<Maybe2<BusinessCard>> {
        return repository.getCard(workspaceId)
    }

    fun hasActiveCard(): Single<Boolean> {
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { hasCard(it) }
            .retrySingle()
            .onErrorReturn { falseOnError(it) }
    }

    fun hasCard(workspaceId: String): Single<Boolean> {
        return getCard(workspaceId).map(SuccessFilter)
    }

    fun isActivePublished(): Single<Boolean> {
        return WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
            .flatMap { isPublished(it) }
            .retrySingle()
            .onErrorReturn { falsePublishedOnError(it) }
    }

    fun isPublished(workspaceId: String): Single<Boolean> {
        return getCard(workspaceId).map(PublishedFilter)
    }

    private object SuccessFilter : Function<Maybe2<BusinessCard>, Boolean> {
        override fun apply(it: Maybe2<BusinessCard>): Boolean {
            return it is Some
        }
    }

    /**
     * This is true only for Some whose mode is the PUBLISH constant, compared by reference. None
     * gives false.
     */
    private object PublishedFilter : Function<Maybe2<BusinessCard>, Boolean> {
        override fun apply(it: Maybe2<BusinessCard>): Boolean {
            return it is Some && it.value.mode === Mode.PUBLISH
        }
    }

    /**
     * These handlers ignore the throwable, so failures are not logged or rethrown from here.
     */
    companion object {

        private fun emptyCardOnError(e: Throwable): Maybe2<BusinessCard> {
            return None
        }

        private fun falseOnError(e: Throwable): Boolean {
            return false
        }

        private fun falsePublishedOnError(e: Throwable): Boolean {
            return false
        }
    }
}
