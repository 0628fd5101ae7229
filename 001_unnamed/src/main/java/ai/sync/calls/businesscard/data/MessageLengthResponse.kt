/*
 * Gson response model holding one integer read from the JSON key length.
 */
package ai.sync.calls.businesscard.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MessageLengthResponse(@SerializedName("length") val length: Int)
