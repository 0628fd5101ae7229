/*
 * Stores messages with use counts in a MessageRepository. Each change loads the whole list,
 * rewrites it in memory and saves the complete list back. If load emits no list,
 * flatMapCompletable completes without saving anything.
 */
package unnamed

import ai.sync.calls.aftercall.message.repository.MessageRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class TagRepositoryImpl(internal val db: MessageRepository): MessageStore {
    /**
     * Every entry whose text matches gets its use count raised by one, for example from 2 to 3.
     * All other entries are kept as they are.
     */
    override fun archiveMessage(message: String): Completable {
        return getMessages().flatMapCompletable {
            val tags = it.map {
                if (it.message== message) {
                    TimedMessage(message, it.timeUse + 1)
                } else {
                    it
                }
            }
            db.save(tags)
        }
    }

    /**
     * Removes every entry with the given text, not just the first one.
     */
    override fun deleteMessage(message: String): Completable {
        return getMessages().flatMapCompletable {
            val tags = it.toMutableList().filter { it.message != message }
            db.save(tags)
        }
    }

    /**
     * Appends the message through AddTagFunction even if the same text is already stored.
     */
    override fun saveMessage(msg: String): Completable {
        return getMessages().flatMapCompletable(AddTagFunction(msg, this))
    }

    /**
     * Renames every matching entry and keeps its use count.
     */
    override fun updateMessage(message: String, newMessage: String): Completable {
        return getMessages().flatMapCompletable {
            val tags = it.map {
                if (it.message == message) {
                    TimedMessage(newMessage, it.timeUse)
                } else {
                    it
                }
            }
            db.save(tags)
        }
    }

    override fun getMessages(): Maybe<List<TimedMessage>> {
        return db.load()
    }


}
