/*
 * Turns change notifications for a content URI into an Observable of Unit. Each subscription
 * registers its own ContentChangeObserver on the application context's ContentResolver, and the
 * emitter's cancellable unregisters it on dispose. Subscribing and unsubscribing both run on the
 * main thread; log has an empty body, so its calls do nothing.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

object ContentChangeObservers {

    fun observeUri(
        appContext: Context,
        uri: Uri,
        notifyForDescendants: Boolean = true,
        deliverSelfNotifications: Boolean = false
    ): Observable<Unit> {
        // Nothing is emitted on subscribe; items appear only when the resolver reports a change.
        return Observable.create<Unit> { emitter ->
            registerObserver(
                appContext,
                uri,
                notifyForDescendants,
                deliverSelfNotifications,
                emitter
            )

        }.subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
    }

    private fun registerObserver(
        appContext: Context,
        uri: Uri,
        notifyForDescendants: Boolean,
        deliverSelfNotifications: Boolean,
        emitter: ObservableEmitter<Unit>
    ) {
        val observer = ContentChangeObserver(
            deliverSelfNotifications,
            emitter
        )

        // The application context's resolver is used whatever context was passed in.
        val resolver: ContentResolver = appContext.applicationContext.contentResolver

        log("registerContentObserver: $uri")
        try {
            resolver.registerContentObserver(uri, notifyForDescendants, observer)
        } catch (e: Exception) {
            log("registerContentObserver failed: $e")
            // onError disposes the emitter, so the cancellable set below runs at once and the
            // unregister attempt that follows has any failure swallowed.
            emitter.onError(e)
        }

        emitter.setCancellable {
            unregisterObserver(uri, resolver, observer)
        }
    }

    private fun unregisterObserver(
        uri: Uri,
        resolver: ContentResolver,
        observer: ContentChangeObserver
    ) {
        log("unregisterContentObserver:$uri")

        // Unregister failures are only logged, so disposing never throws.
        try {
            resolver.unregisterContentObserver(observer)
        } catch (e: Throwable) {
            log("unregisterContentObserver failed: $e")
        }
    }

    fun log(msg: String) {
    }

}
