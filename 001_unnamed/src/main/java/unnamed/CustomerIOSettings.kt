/*
 * Serializable API key and optional host, under a fixed kotlinx.serialization serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.customer.datapipelines.plugins.CustomerIOSettings")
data class CustomerIOSettings(
    var apiKey: String,
    var apiHost: String? = null,
)
