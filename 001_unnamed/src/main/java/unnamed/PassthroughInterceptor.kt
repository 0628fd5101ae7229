package unnamed

import okhttp3.Interceptor

object PassthroughInterceptor {

    /**
     * Forwards each request unchanged and adds nothing.
     */
    val INTERCEPTOR: Interceptor = Interceptor { chain ->
        chain.proceed(chain.request())
    }

    // No-op: this variant keeps no session state
    fun setSession(session: String) = Unit

    fun clearSession() = Unit
}
