// Stand-in for io.customer.android:core (not served here). Replaces io.customer.sdk.core.util.CioLogLevel.
package io.customer.sdk.core.util

enum class CioLogLevel {
    NONE, ERROR, INFO, DEBUG;

    companion object {
        val DEFAULT = ERROR
    }
}
