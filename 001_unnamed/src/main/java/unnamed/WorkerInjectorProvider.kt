/*
 * Exposes a Dagger injector for WorkManager workers, which may be null.
 */
package unnamed

import androidx.work.ListenableWorker

interface WorkerInjectorProvider {
  fun workerInjector(): dagger.android.AndroidInjector<ListenableWorker>?
}
