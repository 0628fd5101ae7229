/*
 * Resolves a phone number to a locally stored contact by fetching caller info from the remote API
 * and then reading the contact back from the local store. Remote results are merged into an
 * existing local contact, or inserted as a new one when none exists and the flag allows it. If the
 * remote request fails, a background side chain may insert a placeholder contact holding only the
 * number. The final contact lookup is scoped to the active workspace, and any error in the main
 * chain ends as NoneValue rather than an error.
 */
package ai.sync.calls.common.data.caller.remote

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.common.data.contacts.local.ContactDTO
import ai.sync.calls.common.data.contacts.local.ContactNumberDTO

import android.annotation.SuppressLint

import androidx.room.rxjava3.EmptyResultSetException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.NoSuchElementException
import java.util.UUID

import unnamed.CallerApi
import unnamed.CallerContactMapper
import unnamed.CallerInfoDTO
import unnamed.CallerInfoMerger
import unnamed.Contact
import unnamed.ContactDao
import unnamed.ContactInfoRepository
import unnamed.ContactInfoUseCase
import unnamed.WorkspaceUtils
import unnamed.ContactNumberDao
import unnamed.ContactsRepository
import unnamed.ExtendedContact
import unnamed.LookupKeyRepository
import unnamed.Maybe2
import unnamed.NoneValue
import unnamed.Some
import unnamed.UserSessionStorage
import unnamed.WorkspacePrefs
import unnamed.currentTimeMillis
import unnamed.subscribeIoAndObserveMain

class RemoteCallerInfoRepository(
  private val callerApiSource: CallerApi,
  private val contactDAO: ContactDao,
  private val userSettings: UserSessionStorage,
  private val localContactRepository: ContactsRepository,
  private val callerToContactConverter: CallerContactMapper,
  private val contactNumbersDAO: ContactNumberDao,
  private val contactInfoUseCase: ContactInfoUseCase,
  private val disableDeviceContactRepository: LookupKeyRepository,
  private val workspaceManager: WorkspacePrefs
) : ContactInfoRepository {

  /**
   * When the remote call succeeds but returns nothing, the chain still goes on to the local
   * lookup. A remote error skips that lookup and yields NoneValue. The cleanLookupKey flag
   * controls both inserting a missing contact and registering its lookup key.
   */
  override fun getContactInfo(phoneNumber: String, saveIfRequestFailed: Boolean, cleanLookupKey: Boolean): Single<Maybe2<Contact>> {
    var result = if (phoneNumber.isNotBlank()) {
      callerApiSource.getCallerInfo(phoneNumber, userSettings.email)
    } else {
      // Only the number's length is logged, never the number itself.
      HttpTelemetry.ErrorLogger.instance.logError("RemoteCallerRepository", "getContactInfo error : ${phoneNumber.length}",  EmptyPhoneNumberException)
      Maybe.error<CallerInfoDTO>(EmptyPhoneNumberException)
    }
    // Runs as a side effect. The error still travels down the main chain to onErrorReturnItem.
    result = result.doOnError(ContactInfoErrorConsumer(phoneNumber, this, saveIfRequestFailed))
    // Room reports an absent contact as an error. onErrorResumeNext turns that case into a
    // create-or-skip step, and any other error still propagates.
    return result.flatMapCompletable { contactDTO ->
      return@flatMapCompletable contactDAO
        .findContact(phoneNumber)
        .doOnSuccess(ContactUpdateConsumer(contactDTO, this)).ignoreElement().onErrorResumeNext(
          ContactCreateFallback(
            cleanLookupKey, this, contactDTO, phoneNumber))
    }.andThen(
        // afterwards the contact is read from the local store
        localContactRepository.lookupContactByPhoneInWorkspace(phoneNumber, WorkspaceUtils.currentActiveWorkspaceId(workspaceManager)).doOnSuccess(ContactSaveConsumer(cleanLookupKey, this)))
      .doOnError(LoadErrorConsumer)
      .onErrorReturnItem(NoneValue)
  }

  companion object

  /**
   * Singleton error reused for every blank-number request.
   */
  object EmptyPhoneNumberException : Exception()

  /**
   * Looks the contact up again by UUID and, if it has an address-book lookup key, adds that key to
   * the lookup-key repository. Any failure is swallowed, so the caller never sees an error.
   */
  private fun syncContact(contact: Contact): Completable =
    contactInfoUseCase.getContactByUuid(contact.uuid).flatMapCompletable { localContact ->
      localContact.addressBookContactLookupKey?.let {
        this.disableDeviceContactRepository.addLookupKey(it)
      } ?: Completable.complete()
    }.onErrorComplete()

  /**
   * Subscribed on its own from inside doOnError, so the placeholder insert runs separately from
   * the returned Single and its outcome does not reach that caller.
   */
  private class ContactInfoErrorConsumer(
    private val phoneNumber: String, private val repo: RemoteCallerInfoRepository,
    private val saveToLocal: Boolean
  ) : Consumer<Throwable> {
    @SuppressLint("CheckResult")
    override fun accept(err: Throwable) {
      HttpTelemetry.ErrorLogger.instance.logError("RemoteCallerRepository", "getContactInfo error : ${phoneNumber.length}", err)
      // An existing local contact completes quietly. Only a missing one reaches the handler.
      repo.contactDAO.findContact(phoneNumber)
        .ignoreElement()
        .onErrorResumeNext(ContactInfoErrorHandler(phoneNumber, saveToLocal, repo))
        .subscribeIoAndObserveMain()
    }

    private class ContactInfoErrorHandler(
      private val phoneNumber: String,
      private val saveToLocal: Boolean,
      private val repo: RemoteCallerInfoRepository
    ) :
      Function<Throwable, CompletableSource> {
      override fun apply(err: Throwable): CompletableSource {
        HttpTelemetry.ErrorLogger.instance.logError("RemoteCallerRepository", "getContactInfo error : ${phoneNumber.length}", err)
        // Both Room's empty-result exception and NoSuchElementException are treated as meaning no
        // contact exists for the number.
        return when (err) {
          is EmptyResultSetException, is NoSuchElementException -> {
            if (saveToLocal) {
              // Placeholder holding just the number: a fresh random UUID, no workspace, and
              // marked as still needing its caller info.
              val contact = ContactDTO(
                uuid = UUID.randomUUID().toString(),
                workspaceId = null,
                needLoadInfo = true,
                createdAt = currentTimeMillis(),
                updatedAt = currentTimeMillis(),
                assignedToId = null
              )
              // The number row is inserted only after the contact row, because it refers to the
              // contact's UUID.
              return repo.contactDAO.insertRx(contact)
                .andThen(repo.contactNumbersDAO.insertNumber(ContactNumberDTO(contact.uuid, phoneNumber)))
            }
            // With saveToLocal off, a missing contact is not an error.
            Completable.complete()
          }
          else -> Completable.error(err)
        }
      }
    }
  }

  /**
   * Logs the failure before it is replaced by NoneValue.
   */
  private object LoadErrorConsumer : Consumer<Throwable> {
    override fun accept(err: Throwable) {
      logError(err)
    }

    private fun logError(err: Throwable) {
      HttpTelemetry.ErrorLogger.instance.logError("Error", "Caller Info loading error: $err")
    }
  }

  /**
   * Registration runs in a detached subscription, so the emitted result is not held back while it
   * finishes.
   */
  private class ContactSaveConsumer(
    private val saveToLocal: Boolean,
    private val repo: RemoteCallerInfoRepository
  ) : Consumer<Maybe2<Contact>> {
    override fun accept(result: Maybe2<Contact>) {
      if (result is Some && saveToLocal) {
        repo.syncContact(result.value).subscribeIoAndObserveMain()
      }
    }
  }

  /**
   * Missing-contact path for a successful remote fetch: it builds the contact from the caller DTO
   * instead of creating a blank placeholder.
   */
  private class ContactCreateFallback(
    private val saveToLocal: Boolean,
    private val repo: RemoteCallerInfoRepository,
    private val contactDTO: CallerInfoDTO,
    private val phoneNumber: String
  ) : Function<Throwable, CompletableSource> {
    override fun apply(err: Throwable): CompletableSource = when (err) {
      is EmptyResultSetException, is NoSuchElementException -> {
        if (saveToLocal) {
          repo.callerToContactConverter.toContactDto(contactDTO).let { contact ->
            repo.contactDAO.insertRx(contact)
              .andThen(repo.contactNumbersDAO.insertNumber(ContactNumberDTO(contact.uuid, phoneNumber)))
          }
        } else {
          Completable.complete()
        }
      }
      else -> {
        Completable.error(err)
      }
    }
  }

  /**
   * Applies the fetched caller info to a contact that already exists locally.
   */
  private class ContactUpdateConsumer(
    private val contactDTO: CallerInfoDTO,
    private val repo: RemoteCallerInfoRepository
  ) : Consumer<ExtendedContact> {
    override fun accept(extendedContact: ExtendedContact) {
      // Passes the merged entity straight to the DAO. The stored contact and the remote DTO are
      // the two inputs to the merge.
      repo.contactDAO.update(CallerInfoMerger.merge(extendedContact.contact, contactDTO))
    }
  }
}
