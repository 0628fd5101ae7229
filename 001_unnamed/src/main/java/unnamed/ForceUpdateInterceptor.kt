/*
 * Blocks HTTP traffic while a force-update toggle is on; otherwise it sets that toggle from each
 * response's update-required header.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ForceUpdateInterceptor(private val forceUpdateManager: FeatureToggle) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (forceUpdateManager.isEnabled()) {
            // No network call is made here. Because only real responses update the flag, this
            // interceptor never clears it once it is enabled.
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(426)
                .message("Force update required. Blocking all requests.")
                .body("Force update required. Blocking all requests.".toResponseBody(null))
                .build()
        } else {
            val response = chain.proceed(chain.request())
            val raw = response.header("x-syncai-update-required")
            // Only the exact strings true or false parse, so a missing header or a value like TRUE
            // yields false.
            forceUpdateManager.setEnabled(raw?.toBooleanStrictOrNull() ?: false)

            return response
        }
    }
}
