package unnamed

import com.android.billingclient.api.d

/**
 * Joins the two result values with a single space.
 */
fun toDisplayString(result: d): String =
    "${result.a()} ${result.c()}"
