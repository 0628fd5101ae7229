/*
 * Declares the use case that streams an attendee's enrichable person data with extra data, given
 * the attendee id and a subject of server request states.
 */
package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.common.entities.FullReportEnrichableData
import ai.sync.fullreport.common.entities.ServerRequestState
import ai.sync.fullreport.person_details.entities.PersonWithExtraData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

interface IAttendeeEnrichmentUseCase {
    fun getAttendeeWithExtraData(
        attendeeId: Long,
        personFullReportUpdateStateSubject: PublishSubject<ServerRequestState>
    ): Observable<FullReportEnrichableData<PersonWithExtraData>>
}
