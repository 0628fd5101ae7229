/*
 * Gson model of one column: its index, name, an example value, and a nullable contact attribute.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ColumnDescriptor(
    @SerializedName("index") val index: Int,
    @SerializedName("name") val name: String,
    @SerializedName("example_value") val exampleValue: String,
    @SerializedName("contact_attr") val contactAttr: String?,
)
