package unnamed

import com.facebook.f

/**
 * Implementations receive the Facebook SDK result object as it is, with no mapping.
 */
interface FacebookResultHandler {
    fun handleResult(loginResult: f)
}
