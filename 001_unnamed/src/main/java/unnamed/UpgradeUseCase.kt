package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The data upgrade after an app update: the migration restore. After a failure the progress is
 * paused until the network reports connected again, and then the restore runs again.
 */
class UpgradeUseCase(private val migrationRestoreUseCase: MigrationRestoreUseCase) {

    fun execute(
        onPauseProgress: (Boolean) -> Unit,
        onError: (RestoreSyncError) -> Unit,
        networkConnected: Observable<Boolean>
    ): Completable =
        migrationRestoreUseCase.restore()
            .retryWhen { errors ->
                errors.flatMapSingle {
                    networkConnected.filter { connected -> connected }.firstOrError()
                        .doOnSubscribe { onPauseProgress(true) }
                        .doOnSuccess { onPauseProgress(false) }
                }
            }
            .doOnError { onError(RestoreSyncError.OTHER) }
}
