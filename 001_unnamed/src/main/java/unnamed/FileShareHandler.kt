/*
 * Shares a stored file by uuid. It looks the file up, attaches its download status, builds a share
 * intent and launches it from the given activity. The chain is subscribed inside this method, logs
 * a Share_file event on subscription, and returns a Disposable the caller can use to cancel it.
 */
package unnamed

import android.app.Activity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class FileShareHandler(
    private val fileUseCase: FileRepository2,
    private val getShareFileUseCase: ShareIntentBuilder,
    val setDownloadStatusUseCase: FileStatusAssembler,
    private val analyticsTracker: EventTracker2,
) {
    fun shareFileByUuid(activity: Activity, uuid: String): Disposable {
        // An empty lookup outcome skips the status step and flows on unchanged. A found file goes
        // through a one-item status fetch, and FirstItemMapper takes the first element back out.
        return fileUseCase.getFile(uuid)
            .doOnSubscribe { analyticsTracker.trackEvent("Share_file") }
            .flatMap { outcome ->
                outcome.getValueOrNull()?.let { file ->
                    setDownloadStatusUseCase.fetchFileStatusesSingle(
                        listOf(file)
                    ).map(FirstItemMapper)
                } ?: Single.just(outcome) // Emit the empty outcome without additional mapping
            }.flatMapOutcomeSingle(
                mapper = getShareFileUseCase::shareFile,
            )
            .subscribeSingleLogged(
                onSuccess = { outcome ->
                    outcome.getValueOrNull()?.let {
                        // No activity is started when the share outcome carries no intent.
                        AndroidUtils.startActivitySafely(activity, it)
                    }
                }
            )

    }
}
