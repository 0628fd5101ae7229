/*
 * Deprecated adapter that maps each contact emitted by ContactRepository4 into a CallerContact2
 * summary through ContactMapper3.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

@Deprecated("")
class ContactInfoRepositoryImpl(
    private val contactInfoUseCase: ContactRepository4,
    private val converter: ContactMapper3
) : ContactCallsRepository {

    override fun observeByContact(contactUuid: String): Observable<CallerContact2> {
        return contactInfoUseCase.observeContactByUuid(contactUuid).map {
            converter.toSummary(it)
        }
    }
}
