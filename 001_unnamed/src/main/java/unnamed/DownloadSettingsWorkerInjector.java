/*
 * Sets the settings sync use case on a DownLoadSettingsWorker that already exists, by assigning
 * its public field directly.
 */
package unnamed;

import ai.sync.calls.menu.settings.domain.DownLoadSettingsWorker;

public final class DownloadSettingsWorkerInjector {
    public static void injectSettings(DownLoadSettingsWorker instance,
            SettingsSyncUseCase syncSettingsUseCase) {
        instance.syncSettingsUseCase = syncSettingsUseCase;
    }
}
