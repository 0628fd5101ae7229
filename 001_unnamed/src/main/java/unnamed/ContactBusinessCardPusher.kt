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
   * Looks up by phone. When nothing matches, the result of findContactsByPhone is used instead.
   * Logs show only the first 8 id characters.
   */
  fun getContact(number: String): Single<Optional<Contact>> {
    Log.d("BC_PUSH_DBG", "getContact: looking up '$number'")
    return contactUseCase.findContactByPhone(number)
      .s { optionalContact ->
        val contact = optionalContact.get()
        if (contact == null) {
          Log.d("BC_PUSH_DBG", "getContact: not found, creating empty")
          contactUseCase.findContactsByPhone(number)
        } else {
          Log.d(
            "BC_PUSH_DBG",
            "getContact: found uuid=${contact.uuid.take(8)} ws=${contact.label3?.take(8) ?: "null"}",
          )
          Single.y(optionalContact)
        }
      }
  }

  fun pushBusinessCard(
    phone: String,
    msg: String,
    workspaceId: String?,
  ): Completable {
    return Completable.m {
      pushToWorkspace(workspaceId, phone, msg)
    }
  }

  private fun pushToWorkspace(
    workspaceId: String?,
    phone: String,
    msg: String,
  ): CompletableSource {
    // A null workspaceId takes the contact-based path. An unknown id logs a warning and falls back
    // to that same path instead of failing.
    return if (workspaceId == null) {
      handleContactPush(phone, msg)
    } else {
      workspaceStateManager.isWorkspaceIn(workspaceId).t {
        if (it) {
          sendMessageInWorkspace(phone, msg, workspaceId)
        } else {
          AppLogger.w("Push", "No such workspace: $workspaceId")
          sendMessageWithoutWorkspace(phone, msg)
        }
      }
    }
  }

  fun handleContactPush(
    phone: String,
    msg: String,
  ): Completable {
    // The formatted number is used both for the lookup and as senderNumber, so the saved message
    // matches later lookups.
    val contactPhone = phoneNumberHelper.formatNumber(phone)
    return flatMapOutcomeSingle(
      getContact(contactPhone),
      ::copyContact,
    ).t { optionalContact ->
      val contact = optionalContact.get()
      // If no contact is left after the copy step, nothing is saved or sent.
      if (contact != null) {
        val workspaceId = contact.label3
        val activeWorkspaceSingle = WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
        val sendMessage =
          activeWorkspaceSingle.t {
            val now: Long = TimeUtils.now()
            val businessCard =
              BusinessCardMessage(
                id = UUID(),
                workspaceId = workspaceId ?: it,
                msg = msg,
                senderNumber = contactPhone,
                authorUuid = contact.uuid,
                authorName = contact.label3,
                createdAt = TimeUtils.now(),
                isRead = false,
                isMine = false,
                sentAt = now,
                receivedAt = now,
              )
            // Saving comes first, and sendBusinessCard is chained after it through c.
            saveBusinessCardMessageUseCase.saveAndSync(businessCard)
              .c(assistantBusinessCardUseCase.sendBusinessCard(businessCard, contact))
          }
        return@t sendMessage.syncBefore(syncUseCase, true)
      } else {
        Completable.complete()
      }
    }
  }

  private fun copyContact(contact: Contact): Single<Optional<Contact>> {
    return contactCopyHandler.copyContactForPush(contact)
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
    // Same flow as handleContactPush, but the contact is copied into the given workspace. The
    // message always carries this workspaceId.
    return flatMapOutcomeSingle(
      getContact(contactPhone).o { optionalContact: Optional<Contact> ->
        val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL"
        Log.d("BC_PUSH_DBG", "getContact result: $uuid")
      },
    ) { copyContactToWorkspace(workspaceId, it) }.o { optionalContact ->
      val uuid = optionalContact.get()?.uuid?.take(8) ?: "NULL → nothing will be shown"
      Log.d("BC_PUSH_DBG", "afterCopyHandler: $uuid")
    }.t { optionalContact ->
      val contact = optionalContact.get()
      if (contact != null) {
        // sentAt and receivedAt share one timestamp. createdAt reads the clock again, so it may
        // differ slightly.
        val now: Long = TimeUtils.now()
        val businessCard =
          BusinessCardMessage(
            id = UUID(),
            workspaceId = workspaceId,
            msg = msg,
            senderNumber = contactPhone,
            authorUuid = contact.uuid,
            authorName = contact.label3,
            createdAt = TimeUtils.now(),
            sentAt = now,
            receivedAt = now,
            isRead = false,
            isMine = false,
          )
        val sendMessage =
          saveBusinessCardMessageUseCase.saveAndSync(businessCard)
            .c(assistantBusinessCardUseCase.sendBusinessCard(businessCard, contact))
        sendMessage.syncBefore(syncUseCase, true)
      } else {
        Completable.complete()
      }
    }
  }

  private fun copyContactToWorkspace(
    workspaceId: String,
    contact: Contact,
  ): Single<Optional<Contact>> {
    return contactCopyHandler.copyContactToWorkspaceId(contact, workspaceId)
  }

  private fun sendMessageInWorkspace(
    phone: String,
    msg: String,
    workspaceId: String,
  ): Completable {
    return pushInWorkspace(phone, msg, workspaceId)
  }
}
