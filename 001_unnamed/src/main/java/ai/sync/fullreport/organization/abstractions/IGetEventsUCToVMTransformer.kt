/*
 * Exposes one call that streams lists of UIEvent for a given company id.
 */
package ai.sync.fullreport.organization.abstractions

import ai.sync.fullreport.person_details.entities.UIEvent
import io.reactivex.rxjava3.core.Observable

interface IGetEventsUCToVMTransformer {

    fun getEventsForCompany(companyId: String): Observable<List<UIEvent>>

}
