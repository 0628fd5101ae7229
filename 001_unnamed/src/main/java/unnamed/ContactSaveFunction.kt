/*
 * Takes a phone-to-uuid map and loads device contacts for those phones, with images. It keeps
 * valid emails through ContactInfoMapFunction, re-keys the results to uuids with
 * ContactPairFunction, and saves them through the repository.
 */
package unnamed

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class ContactSaveFunction(
    private val repository: ContactSyncRepository,
) : Function<Map<String, String>, CompletableSource> {

    override fun apply(t: Map<String, String>): CompletableSource {
        val phones = t.keys.toList()

        val loadPhonesSingle = repository.contactInfoUseCase.loadDeviceContactsByPhones(
            phones = phones,
            loadImages = true,
        )
        return loadPhonesSingle
            .z(ContactInfoMapFunction(repository))
            .z(ContactPairFunction(t))
            .flatMapCompletable(ContactSaveChainFunction(repository))
    }

}
