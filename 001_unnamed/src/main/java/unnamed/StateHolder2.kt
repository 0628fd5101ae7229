/*
 * Shared state: volatile last query and tag, plus two BehaviorSubjects seeded with default values.
 */
package unnamed

import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateHolder2 {
    @Volatile
    var lastQuery: String? = null

    @Volatile
    var lastTag: String? = null
    val stateSubject = BehaviorSubject.createDefault(CallerInfo2())
    val settingsSubject = BehaviorSubject.createDefault(TelephonyStateWithNumber())
}
