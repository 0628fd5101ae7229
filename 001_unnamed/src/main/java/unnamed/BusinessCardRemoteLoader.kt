package unnamed

import io.reactivex.rxjava3.core.Completable
import retrofit2.HttpException

/** Restores a workspace's business card: the server's card is stored locally; a workspace without one (404) has none to restore. */
class BusinessCardRemoteLoader(
    private val userSettings: UserSessionStorage,
    private val businessCardApi: BusinessCardApi,
    private val repository: BusinessCardApi2,
) : WorkspaceLoader {

    override fun load(workspaceId: String): Completable =
        businessCardApi.getBusinessCard(userSettings.email.orEmpty(), workspaceId)
            .flatMapCompletable { repository.saveCard(BusinessCardMapper3.fromResponse(workspaceId, it)) }
            .onErrorComplete { it is HttpException && it.code() == 404 }
}
