/*
 * Dagger Android injector for GlobalSyncWorker, with an abstract Builder for Dagger to implement.
 */
package unnamed

import ai.sync.calls.globalsync.worker.GlobalSyncWorker
import dagger.android.AndroidInjector

interface GlobalSyncWorkerInjector : AndroidInjector<GlobalSyncWorker> {
    abstract class Builder : AndroidInjector.Builder<GlobalSyncWorker>()
}
