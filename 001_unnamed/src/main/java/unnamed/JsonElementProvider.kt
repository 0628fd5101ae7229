/*
 * getJsonElement never returns a value; each call throws NullPointerException.
 */
package unnamed

import com.google.gson.JsonElement

class JsonElementProvider {
    fun getJsonElement(): JsonElement {
        throw NullPointerException()
    }
}
