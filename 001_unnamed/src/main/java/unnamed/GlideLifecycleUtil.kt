package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable

object GlideLifecycleUtil {
    fun startGlide(context: Context) {
        com.bumptech.glide.a.d(context).b()
    }

    fun stopGlide(context: Context) {
        com.bumptech.glide.a.d(context).c()
    }

    /**
     * startGlide runs after a switch to main and stopGlide after a switch to io. Completion is
     * observed on main.
     */
    fun runGlideCycle(context: Context): Completable = Completable.g()
        .observeOnMain()
        .c(
            Completable.w {
                startGlide(context)
            }
        )
        .observeOnIo()
        .c(
            Completable.w {
                stopGlide(context)
            }
        )
        .observeOnMain()
}
