/*
 * Stores disabled contact lookup keys through a DAO and exposes them as a stream of plain strings.
 * Reads map stored rows to their keys, and writes wrap each key in a DisabledLookupKeyLocalDTO
 * before inserting or deleting it.
 */
package unnamed

import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class DisabledContactsStore(val dao: DeviceContactDisableDao) : LookupKeyRepository {

    override fun observeLookupKeys(): Observable<List<String>> {
        // distinctUntilChanged drops an emission whose key list equals the previous one, so a
        // table change that leaves the keys the same is not passed on.
        return dao.observeAll().map(LookupKeyMapper::toLookupKeys).distinctUntilChanged()
    }

    override fun setLookupKeys(lookupKeys: List<String>): Completable {
        Logger.log("Disabled", "disableContacts: $lookupKeys")
        // Duplicates are removed first, so ["a","a","b"] inserts two rows.
        return dao.insertAllAsync(lookupKeys.distinct().map { key -> DisabledLookupKeyLocalDTO(key) })
    }

    override fun removeLookupKey(lookupKey: String): Completable {
        return dao.deleteAsync(DisabledLookupKeyLocalDTO(lookupKey))
    }

    override fun addLookupKey(lookupKey: String): Completable {
        Logger.log("Disabled", "Enable: $lookupKey")
        return dao.insertAsync(DisabledLookupKeyLocalDTO(lookupKey))
    }

    private object LookupKeyMapper {
        fun toLookupKeys(keys: List<DisabledLookupKeyLocalDTO>): List<String> {
            return keys.map(DisabledLookupKeyLocalDTO::lookupKey)
        }
    }
}
