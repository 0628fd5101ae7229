package unnamed

import androidx.work.rxjava3.RxWorker

/**
 * Gives access to the injector typed on RxWorker.
 */
internal interface RxWorkerInjectorProvider {
    fun workerInjector(): dagger.android.AndroidInjector<RxWorker>
}
