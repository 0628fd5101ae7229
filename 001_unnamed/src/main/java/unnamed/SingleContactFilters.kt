/*
 * Adds a Single extension that passes each emitted contact list through
 * FilterOutDisabledContactsUseCase, taking the freemium flag into account.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

fun Single<List<DeviceContact>>.filterContacts(
    disableContactRepository: LookupKeyRepository,
    isFreemiumUser: Boolean
): Single<List<DeviceContact>> = flatMap { contacts ->
    FilterOutDisabledContactsUseCase(disableContactRepository).invoke(contacts, isFreemiumUser)
}
