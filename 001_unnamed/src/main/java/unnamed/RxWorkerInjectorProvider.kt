/*
 * Supplies the Dagger injector that fills dependencies into RxWorker instances.
 */
package unnamed

import androidx.work.rxjava3.RxWorker

interface RxWorkerInjectorProvider {
    fun rxWorkerInjector(): dagger.android.AndroidInjector<RxWorker>
}
