/*
 * Preview and publish modes, which Gson writes in lowercase.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
enum class Mode {
    @SerializedName("preview")
    PREVIEW,
    @SerializedName("publish")
    PUBLISH;

    companion object {
        /**
         * Lowercases the input before comparing it with each constant's name, so "Publish" yields
         * PUBLISH. Null or any other text yields null.
         */
        fun parse(value: String?) = when {
            value == null -> null
            value.lowercase() == PREVIEW.name.lowercase() -> PREVIEW
            value.lowercase(Locale.ROOT) == PUBLISH.name.lowercase() -> PUBLISH
            else -> null
        }
    }
}
