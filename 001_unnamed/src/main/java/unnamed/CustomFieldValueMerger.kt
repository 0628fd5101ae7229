package unnamed

import ai.sync.calls.customfields.data.local.CustomFieldValueDTO

object CustomFieldValueMerger {
    /**
     * The incoming values that are to be written: one whose stored row (same uuid) was updated
     * later is left out, so a stale value never overwrites a newer one.
     */
    fun merge(items: List<CustomFieldValueDTO>, current: List<CustomFieldValueDTO>): List<CustomFieldValueDTO> {
        val stored = current.associateBy { it.uuid }
        return items.filter { item -> (stored[item.uuid]?.updatedAt ?: Long.MIN_VALUE) <= item.updatedAt }
    }

    /**
     * The server's answers to sent entities as one SyncNetworkResult: a 2xx answer is a success
     * (its returned item, else the sent one, through getEntity); any other puts the sent entity
     * of that item uuid into wrong, with the status as its code.
     */
    internal fun <T : HasUuidAndType> merge(
        results: List<ApiResponse<T>>,
        entities: List<HasUuidAndType>,
        getEntity: (HasUuidAndType) -> HasUuidAndType,
    ): SyncNetworkResult {
        val sent = entities.associateBy { it.uuid }
        val (ok, failed) = results.partition { it.status in 200..299 }
        val failedPairs = failed.mapNotNull { r -> sent[r.errorMessage]?.let { it to r.status } }
        return SyncNetworkResult(
            success = ok.mapNotNull { r -> r.result ?: sent[r.errorMessage] }.map(getEntity),
            wrong = failedPairs.map { it.first },
            wrongCodes = failedPairs.map { it.second },
        )
    }
}
