/*
 * Reactive message store: reading emits a Maybe list of timed messages, and saving, updating,
 * deleting and archiving are Completables keyed by message text.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface MessageStore {
    fun getMessages(): Maybe<List<TimedMessage>>
    fun saveMessage(msg: String): Completable
    fun updateMessage(msg: String, newMsg: String): Completable
    fun deleteMessage(msg: String): Completable
    fun archiveMessage(msg: String): Completable
}
