/*
 * Keeps a per-contact has-meetings marker through HasMeetingsContactUuidDao. The WorkspaceCleaner
 * clean call picks, by flag, whether the marker is added or handed to removeContact.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.common.data.contacts.meeting.HasMeetingsContactUuidDTO

import io.reactivex.rxjava3.core.Completable

class HasMeetingsRepository(
  val hasMeetingsDao: HasMeetingsContactUuidDao,
) : WorkspaceCleaner {

  override fun clean(
    uuid: String,
    hasMeetings: Boolean,
  ): Completable {
    // Defer makes the branch and the DAO call happen at subscription. True inserts a DTO for the
    // uuid, and false goes to removeContact.
    return Completable.defer {
      if (hasMeetings) {
        addContact(uuid)
      } else {
        removeContact(uuid)
      }
    }
  }

  fun addContact(uuid: String): Completable {
    return hasMeetingsDao.insert(HasMeetingsContactUuidDTO(uuid))
  }

  /**
   * Logs the uuid, then passes a DTO holding it to the DAO's save.
   */
  fun removeContact(uuid: String): Completable {
    AppLogger.d("HasMeetings", "removeContactUuid: $uuid")
    return hasMeetingsDao.save(HasMeetingsContactUuidDTO(uuid))
  }
}
