/*
 * Forwards the error to the subject, which terminates it, so later onNext calls are ignored.
 */
package unnamed

import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateSubjectError(
    private val subject: BehaviorSubject<CallFullInfo>,
) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            subject.onError(error)
        }
    }
