/*
 * Keeps per-workspace sort settings for board proposals in memory and persists the custom order
 * through ContactRepository.updateSort. setSortType and getSortType handle the mode for the
 * current active workspace. setProposalsSort records a contact order only while that mode is
 * CUSTOM. saveProposalsOrderAsync later sends the recorded order if the mode is still CUSTOM and
 * an order exists. Access to sortStore is locked on sortStore, and saving or recording an order is
 * skipped when userSettings.isEligible() is false.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Completable

class ProposalSortRepository(
    private val userSettings: UserSessionStorage,
    private val boardUseCase: ContactRepository,
    private val workspaceManager: WorkspacePrefs
) {
    /**
     * Held in memory only: a new repository starts with no order and the CUSTOM mode for every
     * workspace.
     */
    private val sortStore = ProposalSort()

    /**
     * Read again on each access, so it follows changes of the active workspace.
     */
    private val workspaceId
        get() = workspaceManager.currentActiveWorkspaceId.orEmpty()

    fun saveProposalsOrderAsync(): Completable {
        // defer postpones the eligibility check, the workspace lookup and the order read until
        // subscription, so each subscription sees current values.
        return Completable.defer {
            saveProposalsOrder()
        }
    }

    private fun saveProposalsOrder(): Completable {
        // Ineligible users complete without any save.
        if (!userSettings.isEligible()) return Completable.complete()
        val id = workspaceId
        val contacts = getCustomSort(id)

        // No save call is made when the mode is not CUSTOM or no order has been set.
        return if (contacts != null) {
            AppLogger.logInfo("BOARD", "Save proposals order: ${contacts.contactUuids.size}")
            boardUseCase.updateSort(contacts, id)
        } else {
            Completable.complete()
        }
    }

    fun setSortType(type: SortType) {
        synchronized(sortStore) {
            // Without an active workspace the type is dropped.
            if (workspaceManager.hasActiveWorkspace) {
                sortStore.setSortType(workspaceId, type)
            }
        }
    }

    fun getSortType(): SortType {
        return synchronized(sortStore) {
            // Reports CUSTOM when no workspace is active, without touching sortStore.
            if (!workspaceManager.hasActiveWorkspace) SortType.CUSTOM
            else sortStore.getSortType(workspaceId)
        }
    }

    private fun getCustomSort(workspaceId: String): BoardProposalSort? {
        return synchronized(sortStore) {
            // getSortType creates a default SortData entry for an unseen workspace, so this read
            // can add to the map.
            if (sortStore.getSortType(workspaceId) == SortType.CUSTOM) sortStore.getSort(workspaceId) else null
        }
    }

    fun setProposalsSort(contactUuids: List<String>) {
        synchronized(sortStore) {
            if (!userSettings.isEligible()) {
                AppLogger.logDebug("Board", "setProposalsSort  -> skip")
                return
            }

            val id = workspaceId
            // сохранять сортировку только в режиме CUSTOM
            if (sortStore.getSortType(id) == SortType.CUSTOM) {
                // Blank uuids are removed, so ["a", "", "b"] is stored as ["a", "b"]; in any other
                // mode the previously stored order stays untouched.
                sortStore.setSort(id, BoardProposalSort(id, contactUuids.filter { it.isNotBlank() }))
            }
        }
    }

    /**
     * Класс хранящий сортировку карточек
     *
     * @param sortData контейнер хранящий сортировку для каждого воркспейса
     */
    data class ProposalSort(val sortData: MutableMap<String, SortData> = mutableMapOf()) {

        /**
         * On first use of a workspace id, creates a default SortData with the CUSTOM mode and no
         * order.
         */
        @Synchronized
        private fun getOrCreateSortData(workspaceId: String) = sortData.getOrPut(workspaceId) { SortData() }

        @Synchronized
        fun getSort(workspaceId: String): BoardProposalSort? {
            return getOrCreateSortData(workspaceId).sort
        }

        @Synchronized
        fun getSortType(workspaceId: String): SortType {
            return getOrCreateSortData(workspaceId).sortType
        }

        /**
         * Устанавливает сортировку
         *
         * @param sort сохраняемая сортировка
         */
        @Synchronized
        fun setSort(workspaceId: String, sort: BoardProposalSort?) {
            getOrCreateSortData(workspaceId).sort = sort
        }

        /**
         * Устанавливает тип сортировки.
         *
         * @param type новый тип
         */
        @Synchronized
        fun setSortType(workspaceId: String, type: SortType) {
            getOrCreateSortData(workspaceId).sortType = type
        }

        /**
         * Данные сортировки для воркспейса
         */
        data class SortData(
            @get:Synchronized @set:Synchronized
            var sortType: SortType = SortType.CUSTOM,
            @get:Synchronized @set:Synchronized
            var sort: BoardProposalSort? = null
        )
    }
}
