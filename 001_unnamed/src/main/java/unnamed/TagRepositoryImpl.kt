package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class TagRepositoryImpl(internal val db: MessageRepository): MessageStore {
    override fun archiveMessage(message: String): Completable {
        // Each operation reads the whole list, changes it and writes it all back. If getMessages
        // completes empty, nothing is saved.
        return getMessages().flatMapCompletable {
            val tags = it.map {
                if (it.message== message) {
                    // Archiving counts as a use: every entry with matching text gets timeUse
                    // raised by one.
                    MessageEntry(message, it.timeUse + 1)
                } else {
                    it
                }
            }
            db.saveMessages(tags)
        }
    }

    override fun deleteMessage(message: String): Completable {
        return getMessages().flatMapCompletable {
            val tags = it.toMutableList().filter { it.message != message }
            db.saveMessages(tags)
        }
    }

    override fun saveMessage(msg: String): Completable {
        return getMessages().flatMapCompletable(AddTagFunction(msg, this))
    }

    override fun updateMessage(message: String, newMessage: String): Completable {
        return getMessages().flatMapCompletable {
            val tags = it.map {
                if (it.message == message) {
                    // A rename keeps the entry's existing timeUse.
                    MessageEntry(newMessage, it.timeUse)
                } else {
                    it
                }
            }
            db.saveMessages(tags)
        }
    }

    override fun getMessages(): Maybe<List<MessageEntry>> {
        return db.getMessages()
    }


}
