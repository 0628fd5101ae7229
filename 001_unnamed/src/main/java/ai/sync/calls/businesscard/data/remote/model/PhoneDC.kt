/*
 * Carries one phone entry: the number as sent, its PhoneType, and a separate normalized form read
 * from the normalized_number key.
 */
package ai.sync.calls.businesscard.data.remote.model

import ai.sync.calls.businesscard.data.PhoneType

import com.google.gson.annotations.SerializedName

data class PhoneDC(
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: PhoneType,
    @SerializedName("normalized_number")
    val normalizedNumber: String
)
