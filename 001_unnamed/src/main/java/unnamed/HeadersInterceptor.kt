/*
 * Adds a fixed JSON content type and app identification headers to every outgoing OkHttp request
 * before passing it down the chain.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends, so a header already on the request is kept alongside these values.
        val headerRequest =
            request.newBuilder()
// Default Headers
                .addHeader("Content-Type", "application/json")
                .addHeader("X-Syncai-App-UUID", "YOUR_APP_UUID")
                .addHeader("X-Syncai-App-Version", "3.9.6")
                .addHeader("X-Syncai-App-Id", "YOUR_APP_ID")
                .addHeader("X-Syncai-App-Platform", "android")
                .build()
        return chain.proceed(headerRequest)
    }
}
