/*
 * Loads a workspace's contacts, fetches caller info for them and saves it, logging start, error
 * and success. If the contact search index is not already being rebuilt, two index updates
 * surround the save: first with drop true, then with drop false. Each update runs only for at
 * least 50 callers. While indexing is in progress, the save runs alone.
 */
package unnamed

import ai.sync.calls.calls.data.AppDatabase
import ai.sync.calls.globalsync.domain.contact.GetCallersInfoUseCase
import ai.sync.calls.ErrorLogger
import ai.sync.calls.search.base.domain.ContactSearch
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class LoadCallersInfoUseCase(
  private val contactDao: ContactDao,
  private val database: AppDatabase,
  private val getCallersInfoUseCase: GetCallersInfoUseCase,
  private val saveCallerInfoUseCase: CallerContactsSaver
) {
  private fun searchContacts(
    handleContactSearch: Boolean,
    contactsSize: Int,
    drop: Boolean
  ) {
    // Below 50 entries, or when handling is turned off, the index is left untouched. For example,
    // 49 callers skip both updates, while 50 run them.
    if (handleContactSearch && contactsSize >= 50) {
      ContactSearch.updateIndex(database, drop)
    }
  }

  private fun getSaveCallerInfoUseCase(): CallerContactsSaver {
    return saveCallerInfoUseCase
  }

  fun createCompletable(
    contactsSize: Int,
    drop: Boolean,
    handleContactSearch: Boolean = true
  ): Completable {
    // fromAction defers the index work until subscription, so each andThen step runs it in turn,
    // not when the chain is built.
    return Completable.fromAction {
      searchContacts(
        handleContactSearch,
        contactsSize,
        drop
      )
    }
  }

  fun syncCallersInfo(workspaceUuid: String?): Completable {
    return ContactHelper.loadContacts(contactDao, workspaceUuid)
      .doOnSubscribe(CallersInfoStartLogger)
      .flatMap(CallersInfoFetcher(getCallersInfoUseCase))
      .flatMapCompletable { callersInfo ->
        if (!ContactSearch.isIndexing) {
          Completable.complete()
            .andThen(
              createCompletable(
                contactsSize = callersInfo.size,
                drop = true
              )
            )
            .andThen(
              getSaveCallerInfoUseCase().saveCallerContacts(
                callersInfo = callersInfo
              )
            )
            .andThen(
              createCompletable(
                contactsSize = callersInfo.size,
                drop = false
              )
            )
        } else {
          getSaveCallerInfoUseCase().saveCallerContacts(
            callersInfo = callersInfo
          )
        }
      }
      .doOnError(CallersInfoErrorLogger)
      .doOnComplete(::logSuccess)
  }

  object CallersInfoStartLogger : Consumer<Disposable> {
    override fun accept(t: Disposable) {
      ErrorLogger.logDebug(
        tag = "LoadCallersInfoUseCase",
        message = "loadCallersInfo"
      )
    }
  }

  class CallersInfoFetcher(
    private val getCallersInfoUseCase: GetCallersInfoUseCase
  ) : Function<List<ExtendedContact>, Single<List<CallersInfo>>> {
    override fun apply(request: List<ExtendedContact>): Single<List<CallersInfo>> {
      return getCallersInfoUseCase.fetchCallersInfo(request)
    }
  }

  object CallersInfoErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      ErrorLogger.logError(
        tag = "LoadCallersInfoUseCase",
        message = "loadCallersInfo: error: ",
        throwable = t
      )
    }
  }

  companion object {
    private fun logSuccess() {
      ErrorLogger.logDebug(
        tag = "LoadCallersInfoUseCase",
        message = "loadCallersInfo: success"
      )
    }
  }
}
