/*
 * Appends one new message with a use count of zero to a loaded list and saves the grown list
 * through the owner's repository. It is passed to flatMapCompletable.
 */
package unnamed

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class AddTagFunction(private val message: String, val owner: TagRepositoryImpl) : Function<List<TimedMessage>, CompletableSource> {

    @Throws(Exception::class)
    override fun apply(t: List<TimedMessage>): CompletableSource {
        return addNewTag(t)
    }

    @Throws(Exception::class)
    private fun addNewTag(list: List<TimedMessage>): CompletableSource {
        // The list is copied, so the caller's list is not changed.
        val tags = list.toMutableList()
        tags.add(TimedMessage(message = message, timeUse = 0))
        return owner.db.save(tags)
    }
}
