/*
 * Holds one error record that is stored as a small JSON file named after its creation time in
 * seconds. A record is built either fresh from a message or by reading an existing file. save
 * writes it only when both the timestamp and the message are set, and delete removes the file by
 * the same name.
 */
package unnamed

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class ErrorLog {
    companion object {
    }

    @JvmField
    var timestamp: Long? = null
    @JvmField
    var fileName: String
    @JvmField
    var errorMessage: String? = null

    constructor(errorMessage: String) {
        // Stored in seconds and used in the file name, so a timestamp of 42 gives
        // error_log_42.json.
        timestamp = System.currentTimeMillis() / 1000
        this.errorMessage = errorMessage
        fileName = StringBuffer("error_log_").append(timestamp).append(".json").toString()
    }

    constructor(fileName: File) {
        this.fileName = fileName.name
        // Only the file's name is kept and the read goes by that name; if no JSON comes back,
        // timestamp and message stay null and isValid is false.
        val jsonObject = FileUtils.readJsonObject(this.fileName, true)
        if (jsonObject != null) {
            timestamp = jsonObject.optLong("timestamp", 0)
            errorMessage = jsonObject.optString("error_message", null)
        }
    }

    fun delete() {
        FileUtils.delete(fileName)
    }

    /**
     * Compares data's timestamp against this one, reversing the natural order so later timestamps
     * come first; a null timestamp here returns -1, and a null one on data returns 1.
     */
    fun compareTo(data: ErrorLog): Int {
        if (timestamp != null) {
            return data.timestamp?.compareTo(timestamp!!) ?: 1
        }
        return -1
    }

    fun toJson(): JSONObject? {
        val json = JSONObject()
        try {
            // A null timestamp is left out, while error_message is always put.
            timestamp?.let { json.put("timestamp", it) }
            json.put("error_message", errorMessage)
        } catch (e: JSONException) {
            return null
        }
        return json
    }

    fun isValid(): Boolean {
        return errorMessage != null && timestamp != null
    }

    fun save() {
        if (isValid()) {
            // The file content comes from toString, which is the JSON text.
            FileUtils.write(fileName, toString())
        }
    }

    override fun toString(): String {
        return toJson()?.toString() ?: super.toString()
    }
}
