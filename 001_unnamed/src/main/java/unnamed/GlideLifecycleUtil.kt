/*
 * Builds a Completable that resumes Glide requests on the main thread, then pauses them on an io
 * thread, and delivers completion on the main thread. Each action starts only after the previous
 * one completes, on the thread chosen by the observeOn just before it.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

object GlideLifecycleUtil {
    fun startGlide(context: Context) {
        com.bumptech.glide.Glide.with(context).resumeRequests()
    }

    fun stopGlide(context: Context) {
        com.bumptech.glide.Glide.with(context).pauseRequests()
    }

    fun runGlideCycle(context: Context): Completable = Completable.complete()
        .observeOn(AndroidSchedulers.mainThread())
        .andThen(
            Completable.fromAction {
                startGlide(context)
            }
        )
        .observeOn(Schedulers.io())
        .andThen(
            Completable.fromAction {
                stopGlide(context)
            }
        )
        .observeOn(AndroidSchedulers.mainThread())
}
