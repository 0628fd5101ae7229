/*
 * Asks the business card API whether a slug is free for the signed-in user's email and reduces the
 * answer to a Boolean. The response is mapped to its available flag, network errors go through
 * retrySingleOnNetworkError with a count of 1, and any error left is logged and turned into false,
 * so callers get false rather than an error.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.businesscard.data.IsSlugAvailableRequest
import ai.sync.calls.businesscard.data.IsSlugAvailableResponse
import android.content.Context
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class SlugAvailabilityChecker(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val businessCardApi: BusinessCardApi
) {

    fun checkSlugAvailability(slug: String): Single<Boolean> {
        // A missing email is sent as an empty string.
        return businessCardApi.checkSlugAvailability(userSettings.email.orEmpty(), IsSlugAvailableRequest(slug))
            .map(AvailabilityResponseMapper)
            .retrySingleOnNetworkError(context, 1)
            .doOnError(SlugCheckErrorLogger)
            .onErrorReturn {
                false
            }
    }

    object SlugCheckErrorLogger : Consumer<Throwable>{
        override fun accept(err: Throwable) {
            // The logged message is fixed text and does not include err.
            HttpTelemetry.ErrorLogger.logError("Error", "Couldn't check if slug is available")
        }
    }

    object AvailabilityResponseMapper : Function<IsSlugAvailableResponse, Boolean>{
        override fun apply(t: IsSlugAvailableResponse) = t.available
    }

}
