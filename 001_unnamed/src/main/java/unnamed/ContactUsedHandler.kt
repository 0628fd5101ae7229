/*
 * Turns contact-open requests into asynchronous loads and hands each loaded result to the
 * ResultDispatcher on the main thread. openContactDetails pushes a request into a relay. init must
 * run first: it wires that relay through createContactSingle, where each load passes through the
 * ValveSourceGate, and then on to the dispatcher.
 */
package unnamed

import ai.sync.calls.AppLogger

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

@Deprecated("")
class ContactUsedHandler(
  private val workspaceManager: WorkspaceManager,
  private val requestHandler: ContactUsedDataSource,
  private val resultHandler: ResultDispatcher
) {

  private val requestSubject = EventRelay.create<Request>()
  private val requestQueue = ValveSourceGate()
  private val disposables = CompositeDisposable()
  private val initialized = AtomicBoolean(false)

  fun init() {
    AppLogger.logDebug(TAG, "init")
    // compareAndSet lets only the first init call build the subscription, so repeated calls do not
    // deliver each reply twice.
    if (!initialized.compareAndSet(false, true)) {
      return
    }
    // flatMapSingle subscribes to loads as they arrive, so replies may reach the dispatcher in a
    // different order from the requests.
    val queueReplySubject =
        requestSubject.flatMapSingle { request -> createContactSingle(request) }
            .observeOnMainObservable()
    queueReplySubject.subscribe { reply -> resultHandler.dispatch(reply) }
        .addTo(disposables)
  }

  fun createContactSingle(request: Request): Single<ResultBase> {
    return requestQueue.gateSingle(requestHandler.loadUsed(request))
        .map { contactResult -> contactResult.data }
  }

  fun openContactDetails(
    contactUuid: String,
    contactWorkspaceId: String? = null,
    mode: ContactOpenMode = ContactOpenMode.MakeCopyInCurrentWorkspace,
    onError: (String, Throwable) -> Unit = { uuid, error -> throwError(uuid, error) },
    onResult: (String, String) -> Unit = { s, u -> logContactUsed(s, u) }
  ) {
    requireMainThread()
    // If the contact already belongs to the current workspace, nothing is loaded: onResult gets
    // the same uuid as both arguments and no request is queued.
    if (contactWorkspaceId == workspaceManager.requireWorkspaceId()) {
      AppLogger.logDebug(
          TAG, "onUseContacts : skip"
      )
      onResult(contactUuid, contactUuid)
      return
    }
    AppLogger.logDebug(
        TAG, "openContactDetails: $contactUuid : $mode"
    )
    // The callbacks are held through WeakReference, so the queued request does not itself keep the
    // caller's lambdas alive.
    val request = CallbackRequest(contactUuid, mode, WeakReference(onResult), WeakReference(onError))
    requestSubject.accept(request)
  }

  companion object {
    private const val TAG = "ContactUsedHandler"

    private fun logContactUsed(contactUuid: String, resultUuid: String) {
      AppLogger.logDebug(
          TAG, "Got : $contactUuid -> $resultUuid"
      )
    }

    private fun throwError(s: String, throwable: Throwable) {
      throw throwable
    }
  }
}
