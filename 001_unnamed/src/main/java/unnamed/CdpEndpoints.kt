/*
 * Maps each Region to its CDP host and version path, with no URL scheme; both functions return
 * identical values.
 */
package unnamed

import io.customer.sdk.data.model.Region

fun Region.cdpEndpoint(): String {
    return when (this) {
        Region.US -> "cdp.customer.io/v1"
        Region.EU -> "cdp-eu.customer.io/v1"
    }
}

fun Region.cdpEndpointUrl(): String {
    return when (this) {
        Region.US -> "cdp.customer.io/v1"
        Region.EU -> "cdp-eu.customer.io/v1"
    }
}
