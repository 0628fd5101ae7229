/*
 * Registers this device's Firebase push token with the backend as a WorkManager job. createWork
 * injects the session storage and API, then defers registerToken, which fails at once when
 * isSyncing is false. Otherwise it asks Firebase for the token (10-second limit), and
 * TokenUploader sends it with the session email, platform "android" and the time-zone offset. A
 * null token yields retry, a completed upload yields success, and any error is logged and turned
 * into failure.
 */
package ai.sync.calls.fcm.worker

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.Maybe2
import unnamed.PushTokenApi
import unnamed.TokenRemoteDto
import unnamed.UserSessionStorage
import unnamed.WorkerInjector
import unnamed.logError
import unnamed.subscribeOnDefault
import unnamed.wrapNullable

class PushTokenWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {

  @Inject lateinit var userSettings: UserSessionStorage
  @Inject lateinit var settingsApi: PushTokenApi

  override fun createWork(): Single<Result> {
    // Must run before registerToken reads the lateinit fields, which would otherwise throw on
    // access.
    WorkerInjector.inject(this)

    return Single.defer { registerToken(this) }
  }

  /**
   * Bridges Firebase's callback into a Single; a timeout error after 10 seconds reaches
   * onErrorReturn in registerToken and becomes failure.
   */
  fun fetchTokenWithTimeout(): Single<Maybe2<String>> =
    Single.create(::requestToken)
      .timeout(10, TimeUnit.SECONDS)

  companion object {
    object MissingTokenException : Exception()

    fun registerToken(worker: PushTokenWorker): SingleSource<out Result> {
      if (!worker.userSettings.isSyncing) {
        return Single.just(Result.failure())
      }

      return worker.fetchTokenWithTimeout()
        .flatMap(TokenUploader(worker))
        .doOnError(ErrorConsumer)
        .onErrorReturn(::toFailureResult)
    }

    private fun requestToken(emitter: SingleEmitter<Maybe2<String>>) =
      FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenTask(emitter, task) }

    private fun onTokenTask(emitter: SingleEmitter<Maybe2<String>>, task: Task<String>) {
      if (!task.isSuccessful) {
        ErrorLogger.instance.logError("Error", "getInstanceId failed", task.exception)

        // The fallback makes the Single terminate even when the failed task carries no exception.
        emitter.onError(task.exception ?: MissingTokenException)

        return
      }

      val tokenMaybe = task.result.wrapNullable()

      emitter.onSuccess(tokenMaybe)
    }

    class TokenUploader(private val worker: PushTokenWorker) : Function<Maybe2<String>, Single<Result>> {
      override fun apply(optional: Maybe2<String>): Single<Result> {
        // An absent token schedules a later retry instead of failing the job.
        val token = optional.get() ?: return Single.just(Result.retry())

        return worker.settingsApi
          .registerPushToken(
            worker.userSettings.email!!,
            TokenRemoteDto(
              token = token,
              platform = "android",
              timeOffset = (TimeZone.getDefault().rawOffset / 60000L).toInt(),
            ),
          )
          .subscribeOnDefault()
          .toSingleDefault(Result.success())
      }
    }

    object ErrorConsumer : Consumer<Throwable> {
      override fun accept(error: Throwable) {
        logError(error)
      }
    }

    private fun toFailureResult(throwable: Throwable): Result = Result.failure()
  }
}
