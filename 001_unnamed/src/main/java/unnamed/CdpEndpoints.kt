package unnamed

/**
 * Returns host and path only, with no scheme. The strings are identical to those of
 * cdpEndpointUrl.
 */
fun Region.cdpEndpoint(): String {
    return when (this) {
        Region.UsRegion -> "cdp.customer.io/v1"
        Region.EuRegion -> "cdp-eu.customer.io/v1"
    }
}

fun Region.cdpEndpointUrl(): String {
    return when (this) {
        Region.UsRegion -> "cdp.customer.io/v1"
        Region.EuRegion -> "cdp-eu.customer.io/v1"
    }
}
