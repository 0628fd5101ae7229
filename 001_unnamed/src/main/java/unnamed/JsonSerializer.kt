/*
 * Turns a model into a JSON string, possibly throwing JSONException.
 */
package unnamed

import org.json.JSONException

fun interface JsonSerializer<T> {

    @Throws(JSONException::class)
    fun serialize(model: T): String

}
