/*
 * Decides which upload failures end quietly and which propagate. handleErrorDeferred wraps the
 * decision in a deferred Completable, so it runs on subscription. HTTP 4xx and 5xx errors and
 * broken-pipe socket errors complete normally; every other error is re-emitted. A 429 also posts
 * ObjectHolder to the shared EventBus to ask for another upload.
 */
package ai.sync.calls.file.feature.upload

import io.reactivex.rxjava3.core.Completable
import java.net.SocketException
import unnamed.AppLogger3
import unnamed.ObjectHolder
import unnamed.httpCode
import unnamed.isHttp
import unnamed.ErrorUtils

class UploadErrorHandler {
    private fun handleError(e: Throwable): Completable {
        return when {
            // Integer division picks the status class: 404 / 100 = 4 lands here and completes,
            // while 503 / 100 = 5 falls to the next branch.
            e.isHttp() && e.httpCode() / 100 == 4 -> {
                when {
                    // Too many requests: ask for another upload attempt
                    e.httpCode() == 429 -> Completable.fromAction { retryUpload() }
                    else -> Completable.complete()
                }
            }
            e.isHttp() && e.httpCode() / 100 == 5 -> {
                AppLogger3.logError("Error", "Unable upload to amazon", e)
                Completable.complete()
            }
            isSocketError(e) -> {
                when(ErrorUtils.rootCause(e)?.message) {
                    "Broken pipe" -> {
                        AppLogger3.logWarning("Error", "From amazon: Broken pipe")
                        Completable.complete()
                    }
                    else -> Completable.error(e)
                }
            }
            else -> Completable.error(e)
        }
    }

    fun isSocketError(e: Throwable): Boolean {
        return when {
            e is SocketException -> true
            ErrorUtils.rootCause(e) is SocketException -> true
            else -> false
        }
    }

    fun handleErrorDeferred(error: Throwable): Completable {
        return Completable.defer { handleError(error) }
    }

    fun retryUpload() = EventBus.instance.post(ObjectHolder)
}
