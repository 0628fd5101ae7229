/*
 * Stores the list of timed messages as one JSON string in the app's private shared preferences and
 * exposes reads and writes as Rx sources that run only when subscribed. Loading hands the stored
 * string, which is null if nothing was ever saved, to the codec along with three localized default
 * messages to use as the fallback.
 */
package ai.sync.calls.aftercall.message.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import unnamed.GsonJsonCodec
import unnamed.TagStore2
import unnamed.TimedMessage
import unnamed.getLocalizedString

class MessageRepository(
    private val context: Context,
    private val jsonUtils: GsonJsonCodec,
) : TagStore2 {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.user_preference_file_key),
            Context.MODE_PRIVATE,
        )

    /**
     * Captures the generic List<TimedMessage> type so Gson writes and parses the elements as
     * TimedMessage instead of an erased list.
     */
    private val messageTypeToken = object : TypeToken<List<TimedMessage>>() {}

    override fun load(): Maybe<List<TimedMessage>> {
        return Maybe.fromCallable { loadMessages() }
    }

    override fun save(messages: List<TimedMessage>): Completable {
        return Completable.fromCallable { saveMessages(messages) }
    }

    private fun saveMessages(messages: List<TimedMessage>) {
        val messagesJson = jsonUtils.toJson(messages, messageTypeToken)
        // The core-ktx edit extension applies by default, so this write is queued asynchronously
        // rather than committed before the Completable finishes.
        preferences.edit {
            putString(KEY_MESSAGE, messagesJson)
        }
    }

    private fun loadMessages(): List<TimedMessage> {
        val json = preferences.getString(KEY_MESSAGE, null)
        // Default messages carry timeUse 0.
        val defaultMessages = this.defaultMessages.map {
            TimedMessage(
                message = it,
                timeUse = 0,
            )
        }
        return jsonUtils.fromJsonOrDefault(
            json,
            defaultMessages,
            messageTypeToken,
        )
    }

    /**
     * Built once while the repository is constructed, so the defaults use the locale in effect at
     * that moment, not at each load.
     */
    private val defaultMessages: List<String> =
        listOf(
            context.getLocalizedString(R.string.default_message_1),
            context.getLocalizedString(R.string.default_message_2),
            context.getLocalizedString(R.string.default_message_3),
        )

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"
    }
}
