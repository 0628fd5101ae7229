/*
 * Relays names and job titles through separate subjects, each with a derived Observable. emitName
 * feeds nameObservable, and emitJobTitle feeds jobTitleObservable.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

class NameJobTitleRelay : ApiClient {
    private val nameSubject: tbd<String> = xzc.C1()

    override val nameObservable: Observable<String> = nameSubject.r0()

    override fun emitName(name: String) = nameSubject.accept(name)

    private val jobTitleSubject: tbd<String> = xzc.C1()

    private val jobTitleObservable: Observable<String> = jobTitleSubject.r0()

    override fun emitJobTitle(jobTitle: String) = jobTitleSubject.accept(jobTitle)
}
