/*
 * Sends a business card message to the contact behind a phone number. The phone is formatted, the
 * contact is looked up and copied, and then a BusinessCardMessage is saved and sent, with the
 * chain passed to syncBefore. pushBusinessCard is the entry point: a null or unknown workspace id
 * takes handleContactPush, and a known id takes pushInWorkspace, which copies the contact into
 * that workspace. When no contact results, the Completable finishes without saving or sending. No
 * state is kept between calls; all collaborators come from the constructor.
 */
package unnamed

import android.util.Log

import ai.sync.calls.HttpTelemetry.AppLogger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

class ContactBusinessCardPusher(
  val contactUseCase: ContactManager,
  val workspaceManager: WorkspaceManager,
  val workspaceStateManager: PermissionsStore,
  val saveBusinessCardMessageUseCase: MessageSaver,
  val assistantBusinessCardUseCase: BusinessCardSender,
  val contactCopyHandler: ContactWorkspaceCopier,
  val syncUseCase: SyncUseCase,
  val phoneNumberHelper: PhoneNumberHelper,
) {

  /**
   * Looks up by phone first. Only when that yields an empty Optional is findContactsByPhone
   * queried with the same number, and its Optional is returned unchanged.
   */
  fun getContact(number: String): Single<Optional<Contact>> {
    Log.d("BC_PUSH_DBG", "getContact: looking up '$number'")
    return contactUseCase.findContactByPhone(number)
      .flatMap { optionalContact ->
        val contact = optionalContact.get()
        if (contact == null) {
          Log.d("BC_PUSH_DBG", "getContact: not found, creating empty")
          contactUseCase.findContactsByPhone(number)
        } else {
          Log.d(
            "BC_PUSH_DBG",
            "getContact: found uuid=${contact.uuid.take(8)} ws=${contact.workspaceId?.take(8) ?: "null"}",
          )
          Single.just(optionalContact)
        }
      }
  }

  fun pushBusinessCard(
    phone: String,
    msg: String,
    workspaceId: String?,
  ): Completable {
    // Defer builds the workspace check and the contact lookup on each subscription, not when
    // pushBusinessCard is called.
    return Completable.defer {
      pushToWorkspace(workspaceId, phone, msg)
    }
  }

  private fun pushToWorkspace(
    workspaceId: String?,
    phone: String,
    msg: String,
  ): CompletableSource {
    // A null id never reaches isWorkspaceIn. For an id the store reports as absent, a warning is
    // logged and the push takes the path without a target workspace.
    return if (workspaceId == null) {
      handleContactPush(phone, msg)
    } else {
      workspaceStateManager.isWorkspaceIn(workspaceId).flatMapCompletable {
        if (it) {
          sendMessageInWorkspace(phone, msg, workspaceId)
        } else {
          AppLogger.logWarning("Push", "No such workspace: $workspaceId")
          sendMessageWithoutWorkspace(phone, msg)
        }
      }
    }
  }

  fun handleContactPush(
    phone: String,
    msg: String,
  ): Completable {
    val contactPhone = phoneNumberHelper.formatNumber(phone)
    // The Optional from getContact goes through flatMapOutcomeSingle with copyContact. The
    // resulting Optional decides below whether anything is sent.
    return getContact(contactPhone).flatMapOutcomeSingle(::copyContact).flatMapCompletable { optionalContact ->
      val contact = optionalContact.get()
      if (contact != null) {
        val workspaceId = contact.workspaceId
        // The active workspace id is only read when sendMessage is subscribed.
        val activeWorkspaceSingle = WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
        val sendMessage =
          activeWorkspaceSingle.flatMapCompletable {
            val now: Long = TimeUtils.now()
            // The message uses the contact's own workspace, or the active workspace id when the
            // contact has none. For example, a contact in "a" gives "a", and a contact with no
            // workspace and "b" active gives "b". createdAt takes its own TimeUtils.now() reading,
            // separate from updateAt and receivedAt.
            val businessCard =
              BusinessCardMessage(
                uuid = generateUuid(),
                workspaceId = workspaceId ?: it,
                message = msg,
                phone = contactPhone,
                contactId = contact.uuid,
                contactWorkspaceId = contact.workspaceId,
                createdAt = TimeUtils.now(),
                seen = false,
                isHidden = false,
                updateAt = now,
                receivedAt = now,
              )
            // Saving comes first, and sendBusinessCard is chained after it.
            saveBusinessCardMessageUseCase.saveAndSync(businessCard)
              .andThen(assistantBusinessCardUseCase.sendBusinessCard(businessCard, contact))
          }
        // The save-then-send Completable is wrapped by syncBefore with syncUseCase and true before
        // it is returned.
        return@flatMapCompletable sendMessage.syncBefore(syncUseCase, true)
      } else {
        // An empty Optional after the copy step completes at once, with nothing saved or sent.
        Completable.complete()
      }
    }
  }

  private fun copyContact(contact: Contact): Single<Contact> {
    return contactCopyHandler.copyContactEntity(contact)
  }

  private fun sendMessageWithoutWorkspace(phone: String, msg: String): Completable {
    return handleContactPush(phone, msg)
  }

  fun pushInWorkspace(
    phone: String,
    msg: String,
    workspaceId: String,
  ): Completable {
    val contactPhone = phoneNumberHelper.formatNumber(phone)
    Log.d(
      "BC_PUSH_DBG",
      "handleInWorkspace: raw='$phone' normalized='$contactPhone' ws=${workspaceId.take(8)}",
    )
    // Unlike handleContactPush, this path copies the contact into the given workspace. The message
    // always carries that workspaceId, never the contact's workspace or the active one.
    return getContact(contactPhone).doOnSuccess { optionalContact: Optional<Contact> ->
        val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL"
        Log.d("BC_PUSH_DBG", "getContact result: $uuid")
      }.flatMapOutcomeSingle { copyContactToWorkspace(workspaceId, it) }.doOnSuccess { optionalContact ->
      val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL → nothing will be shown"
      Log.d("BC_PUSH_DBG", "afterCopyHandler: $uuid")
    }.flatMapCompletable { optionalContact ->
      val contact = optionalContact.get()
      if (contact != null) {
        val now: Long = TimeUtils.now()
        val businessCard =
          BusinessCardMessage(
            uuid = generateUuid(),
            workspaceId = workspaceId,
            message = msg,
            phone = contactPhone,
            contactId = contact.uuid,
            contactWorkspaceId = contact.workspaceId,
            createdAt = TimeUtils.now(),
            updateAt = now,
            receivedAt = now,
            seen = false,
            isHidden = false,
          )
        // The save must complete before sendBusinessCard is subscribed. A save error ends the
        // chain and skips the send.
        val sendMessage =
          saveBusinessCardMessageUseCase.saveAndSync(businessCard)
            .andThen(assistantBusinessCardUseCase.sendBusinessCard(businessCard, contact))
        sendMessage.syncBefore(syncUseCase, true)
      } else {
        Completable.complete()
      }
    }
  }

  private fun copyContactToWorkspace(
    workspaceId: String,
    contact: Contact,
  ): Single<Contact> {
    return contactCopyHandler.copyContactToWorkspace(contact, workspaceId)
  }

  private fun sendMessageInWorkspace(
    phone: String,
    msg: String,
    workspaceId: String,
  ): Completable {
    return pushInWorkspace(phone, msg, workspaceId)
  }
}
