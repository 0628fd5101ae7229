/*
 * A Gson model of the upload form fields. Each property maps to the JSON key named in its
 * SerializedName annotation.
 */
package ai.sync.calls.amazon.file

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from the annotations, not from the property names. AWSAccessKeyId keeps the
 * key's spelling as its property name.
 */
data class FileParams (
    @SerializedName("key")
    val key: String,
    @SerializedName("AWSAccessKeyId")
    val AWSAccessKeyId: String,
    @SerializedName("policy")
    val policy: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("acl")
    val acl: String,
    @SerializedName("success_action_status")
    val successActionStatus: String,
    @SerializedName("content")
    val content: String
)
