/*
 * Injects a worker through its application context, which must implement WorkerInjectorProvider
 * and return a non-null injector; otherwise check or checkNotNull throws IllegalStateException
 * naming the class.
 */
package unnamed

import androidx.work.ListenableWorker

internal object WorkerInjector {
    fun inject(worker: ListenableWorker) {
        val application = worker.applicationContext
        check(application is WorkerInjectorProvider) {
            application.javaClass.canonicalName + " does not implement " + WorkerInjectorProvider::class.java.canonicalName
        }
        val workerInjectorProvider = application as WorkerInjectorProvider
        checkNotNull(workerInjectorProvider.workerInjector()) {
            application.javaClass.toString() + ".workerInjector() return null"
        }.inject(worker)
    }
}
