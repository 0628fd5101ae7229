/*
 * Turns a UserInfo into a JSON object string through its JSON element form.
 */
package unnamed

import org.json.JSONException

class ModelJsonSerializer : JsonSerializer<UserInfo> {

    @Throws(JSONException::class)
    override fun serialize(model: UserInfo): String {
        val element = model.toJsonElement()
        val json = element.asJsonObject

        return json.toString()
    }
}
