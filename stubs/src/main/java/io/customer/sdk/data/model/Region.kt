// Stand-in for io.customer.android:core (not served here). Replaces io.customer.sdk.data.model.Region:
// the workspace's data centre.
package io.customer.sdk.data.model

sealed class Region(val code: String) {
    object US : Region("us")
    object EU : Region("eu")
}
