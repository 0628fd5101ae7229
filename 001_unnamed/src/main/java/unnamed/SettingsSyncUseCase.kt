/*
 * Keeps settings in step with the server. One path loads server and local settings together,
 * merges them, saves the result locally and then refreshes the assistant. The other path pushes
 * local settings to the server only when a change is pending, then clears the flag.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.zipWith

class SettingsSyncUseCase(
    private val settingsRepository: LocalSettingsStore,
    private val settingsMapper: SettingsMapper,
    private val assistantUseCase: AssistantMessageUseCase,
) {

    fun syncSettingsFromServer(): Completable {
        // zipWith waits for both loads. If either fails, nothing is merged or saved and the
        // assistant refresh does not run.
        return settingsRepository.loadServerSettings()
            .zipWith(settingsRepository.loadLocalSettings())
            .flatMapCompletable { settings ->
                val (serverSettings, localSettings) = settings
                Logger11.log(LogCategory.SETTINGS, { "getSettingsFromServer $serverSettings" })
                val mergedSettings = settingsMapper.mergeSettings(serverSettings, localSettings)
                settingsRepository.saveLocally(mergedSettings)
            }
            .andThen(assistantUseCase.refresh())
    }

    fun resetSettings(): Completable {
        return settingsRepository.loadLocalSettings()
            .flatMapCompletable { settings ->
                if (!settings.pendingChange) {
                    return@flatMapCompletable Completable.complete()
                }

                val serverSettings = settingsMapper.toServerSettings(settings)
                // The pending flag is cleared only after the upload completes, so a failed upload
                // leaves it set.
                settingsRepository.saveSettingsToServer(serverSettings)
                    .doOnComplete { settingsRepository.setPendingChange(false) }
            }
    }
}
