package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Drops the device contacts whose address-book lookup key the user disabled; with filterOut false
 * the list passes unchanged.
 */
class FilterOutDisabledContactsUseCase(private val lookupKeyRepository: LookupKeyRepository) {

    operator fun invoke(contacts: List<DeviceContact>, filterOut: Boolean): Single<List<DeviceContact>> {
        if (!filterOut) return Single.just(contacts)
        return lookupKeyRepository.observeLookupKeys()
            .first(emptyList())
            .map { disabledKeys ->
                val disabled = disabledKeys.toSet()
                contacts.filterNot { it.lookupKey != null && it.lookupKey in disabled }
            }
    }
}
