package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/** The stored after-call quick messages. */
interface TagStore2 {
    fun load(): Maybe<List<TimedMessage>>

    fun save(messages: List<TimedMessage>): Completable
}
