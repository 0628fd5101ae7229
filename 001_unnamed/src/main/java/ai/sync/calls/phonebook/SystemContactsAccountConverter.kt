/*
 * Converts a SystemContactsAccount to and from JSON through GsonJsonCodec. A null input gives null
 * in both directions.
 */
package ai.sync.calls.phonebook

import com.google.gson.reflect.TypeToken
import unnamed.GsonJsonCodec
import unnamed.SystemContactsAccount

class SystemContactsAccountConverter(private val gsJsonUtils: GsonJsonCodec) {

    fun fromString(value: String?): SystemContactsAccount? {
        return value?.let { gsJsonUtils.fromJson(it, object : TypeToken<SystemContactsAccount>() {}) }
    }

    fun toString(value: SystemContactsAccount?): String? {
        return value?.let { gsJsonUtils.toJson(it, object : TypeToken<SystemContactsAccount>() {}) }
    }
}
