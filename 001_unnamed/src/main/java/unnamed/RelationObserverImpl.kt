package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * A contact picked as a task's relation may belong to another workspace: it is copied into the
 * current one first (ContactWorkspaceCopier), and the listener gets the relation under the uuid it
 * has there, on the main thread.
 */
class RelationObserverImpl(
    private val contactCopier: ContactWorkspaceCopier,
) : RelationObserver {

    override fun observeRelation(relation: PickerCallerInfo, changed: (PickerCallerInfo) -> Unit) {
        contactCopier.copyContactTo(relation.contactUuid, relation.contactWorkspaceId, sync = true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uuid -> changed(relation.copy(contactUuid = uuid)) }, ::logError)
    }
}
