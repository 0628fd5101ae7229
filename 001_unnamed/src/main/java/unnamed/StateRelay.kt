package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Relays lists of [ArchivedState] passed to [onStatesChanged] to observers of [observeStates].
 */
internal class StateRelay: StatesListener, ArchiveStatusObserver {
    /**
     * A PublishSubject replays nothing; subscribers only get lists sent after subscribing.
     */
    private val statesSubject: PublishSubject<List<ArchivedState>> = PublishSubject.create()

    /**
     * hide() stops observers from casting back and emitting.
     */
    override fun observeStates(): Observable<List<ArchivedState>> = statesSubject.hide()

    override fun onStatesChanged(states: List<ArchivedState>) = statesSubject.onNext(states)
}
