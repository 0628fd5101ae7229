/*
 * Builds an OkHttp cookie jar backed by the cookie handler that ContextUtils2 returns.
 */
package unnamed

import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar

fun create(): CookieJar {
    val cookieManager = ContextUtils2.cookieManager()
    return JavaNetCookieJar(cookieManager)
}
