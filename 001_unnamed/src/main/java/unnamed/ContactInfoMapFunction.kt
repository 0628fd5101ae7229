/*
 * An RxJava step that runs an extended-data map through the contact manager's valid-email filter
 * and returns the filtered map.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class ContactInfoMapFunction(
    private val repository: ContactSyncRepository,
) : Function<Map<String, ContactExtendedData>, Map<String, ContactExtendedData>> {

    override fun apply(t: Map<String, ContactExtendedData>): Map<String, ContactExtendedData> {
        return repository.contactInfoUseCase.filterValidEmailsInMap(t)
    }

}
