package unnamed

import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import ai.sync.calls.logging.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class DisabledContactsStore(val dao: DeviceContactDisableDao) : LookupKeyRepository {

    override fun observeLookupKeys(): Observable<List<String>> {
        // Re-emissions whose key list equals the previous one are dropped.
        return dao.observeLookupKeys().map(LookupKeyMapper::toLookupKeys).distinctUntilChanged()
    }

    override fun setLookupKeys(lookupKeys: List<String>): Completable {
        AppLogger.log("Disabled", "disableContacts: $lookupKeys")
        // Duplicate keys are removed first, so each key is inserted once per call.
        return dao.insertAll(lookupKeys.distinct().map(::DisabledLookupKeyLocalDTO))
    }

    override fun removeLookupKey(lookupKey: String): Completable {
        // The DTO is built from the key alone to identify the row to delete.
        return dao.delete(DisabledLookupKeyLocalDTO(lookupKey))
    }

    override fun addLookupKey(lookupKey: String): Completable {
        AppLogger.log("Disabled", "Enable: $lookupKey")
        return dao.insert(DisabledLookupKeyLocalDTO(lookupKey))
    }

    private object LookupKeyMapper {
        fun toLookupKeys(keys: List<DisabledLookupKeyLocalDTO>): List<String> {
            return keys.map(DisabledLookupKeyLocalDTO::lookupKey)
        }
    }
}
