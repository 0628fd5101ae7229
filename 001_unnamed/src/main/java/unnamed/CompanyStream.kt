/*
 * Passes saved companies to observers through a relay; relays carry no error or completion, and
 * hide() keeps observers from casting back to emit.
 */
package unnamed

import com.jakewharton.rxrelay3.Relay
import ai.sync.fullreport.person_details.entities.Company
import io.reactivex.rxjava3.core.Observable

class CompanyStream : CompanyStore {

    private val companySubject: Relay<Company> = EventRelay.create()
    private val companyObservable: Observable<Company> = companySubject.hide()

    override fun observeCompany(): Observable<Company> = companyObservable

    override fun saveCompany(company: Company) {
        companySubject.accept(company)
    }

}
