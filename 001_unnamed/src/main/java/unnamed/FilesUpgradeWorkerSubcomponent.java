/*
 * Dagger Android injector for FilesUpgradeWorker, with a nested Factory that creates one for a
 * given worker.
 */
package unnamed;

import ai.sync.calls.file.feature.upgrade.FilesUpgradeWorker;

import dagger.android.AndroidInjector;

public interface FilesUpgradeWorkerSubcomponent extends AndroidInjector<FilesUpgradeWorker> {

    interface Factory extends AndroidInjector.Factory<FilesUpgradeWorker> {
    }
}
