/*
 * Pushes each call info into the subject, which keeps it as the latest value.
 */
package unnamed

import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateSubjectNext(
    private val subject: BehaviorSubject<CallFullInfo>,
) : (CallFullInfo) -> Unit {
        override fun invoke(value: CallFullInfo) {
            subject.onNext(value)
        }
    }
