/*
 * Chooses the personal updates delegate when workspaceId is null and the workspace delegate
 * otherwise. The provider is called only when the returned Single is subscribed.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class UpdatesRouter(
    private val personalUpdatesDelegate: Provider3<PersonalUpdatesDelegate>,
    private val workspaceUpdatesDelegate: Provider3<WorkspaceUpdatesDelegate>
) {
    fun getUpdates(workspaceId: String?): Single<UpdatesDelegate> = Single.fromCallable {
        val targetDelegate = if (workspaceId == null) {
            personalUpdatesDelegate.get()
        } else {
            workspaceUpdatesDelegate.get()
        }
        targetDelegate
    }
}
