/*
 * Holds an optional user id, name and email plus extra properties, and converts them to and from a
 * Gson JSON object. The three named fields map to the keys id, name and email. Both directions
 * keep those keys out of the extra properties, so an extra entry never overrides a named field.
 * Parse failures of the caught kinds are logged and give null instead of throwing.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class UserInfo(
    val userId: String? = null,
    val userName: String? = null,
    val userEmail: String? = null,
    val additionalProperties: Map<String, Any> = MapUtils.createEmptyMap(),
) {
    /**
     * Converts the current UserInfo object into a JSON representation.
     * Includes user ID, name, email, and any additional properties.
     */
    fun toJsonElement(): JsonElement {
        val jsonObject = JsonObject()

        // A null field is left out rather than written as JSON null.
        if (userId != null) {
            jsonObject.addProperty("id", userId)
        }

        if (userName != null) {
            jsonObject.addProperty("name", userName)
        }

        if (userEmail != null) {
            jsonObject.addProperty("email", userEmail)
        }

        // Each extra value goes through a toJsonElement extension on Any.
        additionalProperties.forEach { (key, value) ->
            if (key !in RESERVED_KEYS) {
                jsonObject.add(key, value.toJsonElement())
            }
        }

        return jsonObject
    }

    override fun toString(): String {
        return "UserInfo(id=${userId}, name=${userName}, email=${userEmail}, additionalProperties=${additionalProperties})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (userEmail != other.userEmail) return false
        if (additionalProperties != other.additionalProperties) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so two users with the same nulls still hash alike.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (userEmail?.hashCode() ?: 0)
        result = 31 * result + additionalProperties.hashCode()

        return result
    }

    companion object {
        /**
         * These keys belong to the three named fields and are found by a linear scan.
         */
        private val RESERVED_KEYS = arrayOf(
            "id",
            "name",
            "email"
        )

        @JvmStatic
        fun fromJson(jsonString: String): UserInfo? {
            return try {
                // asJsonObject throws IllegalStateException for non-object JSON such as an array,
                // and the catch below turns that into null.
                fromJsonObject(JsonParser.parseString(jsonString).asJsonObject)
            } catch (ex: IllegalStateException) {
                ErrorLogger2.logError("Unable to parse json into type UserInfo", ex)
                return null
            }
        }

        @JvmStatic
        fun fromJsonObject(jsonObject: JsonObject): UserInfo? {
            try {
                // A missing key gives a null field, and a present primitive is read in its string
                // form, e.g. 42 becomes "42".
                val userId = jsonObject.get("id")?.asString
                val userName = jsonObject.get("name")?.asString
                val userEmail = jsonObject.get("email")?.asString

                val filteredObject =  LinkedHashMap<String, Any>();

                // Extra properties keep their raw JsonElement values in the object's order.
                for (item in jsonObject.entrySet()) {
                    if (!RESERVED_KEYS.contains(item.key)) {
                        filteredObject[item.key] = item.value
                    }
                }

                return UserInfo(userId, userName, userEmail, filteredObject)
            } catch (ex: IllegalStateException) {
                ErrorLogger2.logError("Unable to parse json into type UserInfo", ex)
                return null
            } catch (ex: NumberFormatException) {
                ErrorLogger2.logError("Unable to parse json into type UserInfo", ex)
                return null
            } catch (ex: NullPointerException) {
                ErrorLogger2.logError("Unable to parse json into type UserInfo", ex)
                return null
            }
        }
    }
}
