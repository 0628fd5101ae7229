/*
 * Holds a write key and an API host, serialized under a fixed serial name and compared, hashed and
 * printed by hand over both fields.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the class name, identifies the type in serialized data.
 */
@Serializable
@SerialName("io.customer.sdk.data.model.Settings")
class Settings2(
    val writeKey: String,
    val apiHost: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Settings2) return false

        if (writeKey != other.writeKey) return false
        if (apiHost != other.apiHost) return false

        return true
    }

    override fun hashCode(): Int {
        var result = writeKey.hashCode()
        result = 31 * result + apiHost.hashCode()
        return result
    }

    override fun toString(): String {
        return "Settings(writeKey=$writeKey, apiHost=$apiHost)"
    }

}
