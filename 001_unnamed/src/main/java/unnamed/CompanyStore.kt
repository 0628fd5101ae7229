/*
 * Contract for reading a Company as a stream and storing one.
 */
package unnamed

import ai.sync.fullreport.person_details.entities.Company
import io.reactivex.rxjava3.core.Observable

interface CompanyStore {
    fun observeCompany(): Observable<Company>

    fun saveCompany(company: Company)
}
