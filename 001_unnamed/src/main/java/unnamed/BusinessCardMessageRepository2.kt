/*
 * Reads and writes business-card messages through the DAO and exposes the results as RxJava
 * streams for the CallMessageRepository contract. Writes and deletes are passed straight to the
 * DAO, except that saving tags the row as a pending "create" and bulk deletes are split into
 * batches. List queries turn each joined row into a BusinessCardMessageExtended with
 * toMessageItem. getContacts and getContactsInRange then pass the list through attachContacts,
 * which fetches device contacts and merges the matching one into each entry; observeContacts skips
 * that merge.
 */
package unnamed

import ai.sync.calls.businesscard.data.local.model.dto.BusinessCardMessageDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Date

class BusinessCardMessageRepository2(
    private val dao: BusinessCardMessageDao,
    private val contactRepository: ContactRepository2,
    private val extendedContactConverter: ContactSyncMapper2,
) : CallMessageRepository {

    override fun saveMessage(message: BusinessCardMessage): Completable {
        return Completable.fromAction {
            // The model is converted to a DTO and then copied with pendingAction set to "create",
            // so every saved row is stored with that pending marker.
            val entity = BusinessCardMessageDtoMapper.toDto(message).copy(
                pendingAction = "create",
            )
            dao.insertMessages(listOf(entity))
        }
    }

    override fun getMessage(messageId: String): Single<OptionalValue<BusinessCardMessage>> {
        // The DAO lookup is mapped to the domain model, and maybeToOutcomeSingle then turns that
        // result into a Single of OptionalValue.
        return dao.getMessage(messageId)
            .map(MessageMapper())
            .maybeToOutcomeSingle()
    }

    override fun clearMessages(): Completable {
        return dao.clearPendingMessages()
    }

    override fun blockContact(contactId: String): Completable {
        return dao.clearContactHistory(contactId)
    }

    override fun unblockContact(contactId: String): Completable {
        return dao.markContactSeen(contactId, true)
    }

    override fun deleteContact(contactId: String): Completable {
        return dao.removeContactMessages(contactId)
    }

    override fun deleteContacts(contactIds: List<String>): Completable {
        // Ids are sent in batches of at most 989, and flatMapCompletable subscribes to every batch
        // deletion without waiting for the previous one. The result completes once all of them
        // complete, or fails on the first error.
        return Observable.fromIterable(contactIds.chunked(989)).flatMapCompletable { batch ->
            dao.deleteContactsMessages(batch)
        }
    }

    override fun deleteMessage(messageId: String): Completable {
        return dao.deleteMessage(messageId)
    }

    override fun countContacts(contactId: String): Single<Int> {
        return dao.countMessagesByContact(contactId)
    }

    override fun isBlocked(contactId: String): Single<Boolean> {
        return dao.countMessagesByContact(contactId)
            .map(PositiveCountMapper())
    }

    override fun getContacts(
        workspaceId: String,
        start: Int,
        limit: Int,
        notShow: Boolean?,
    ): Single<List<BusinessCardMessageExtended>> {
        // A null notShow selects the slice query, which has no notShow filter; any non-null value
        // is passed on as the filter. Null rows are dropped before mapping.
        val stream = with(dao) {
            when (notShow) {
                null -> getWorkspaceMessagesSlice(workspaceId, start, limit)
                else -> getWorkspaceMessagesPage(workspaceId, start, limit, notShow)
            }
        }.map { entries -> entries.filterNotNull().map { it.toMessageItem() } }

        return attachContacts(stream)
    }

    override fun getContactsInRange(
        workspaceId: String,
        start: Int,
        from: Date?,
        to: Date?,
        limit: Int,
        notShow: Boolean?,
    ): Single<List<BusinessCardMessageExtended>> {
        // The DAO range is in seconds, so both Date bounds are converted from milliseconds first;
        // a missing bound leaves that side open.
        val fromSeconds = from?.let { millisToSeconds(it.time) } ?: 0
        // If `to` is null, Int.MAX_VALUE is used, so the upper side of the range is effectively
        // unbounded. If `from` is null, 0 is used.
        val toSeconds = to?.let { millisToSeconds(it.time) } ?: Int.MAX_VALUE

        val stream = with(dao) {
            when (notShow) {
                null -> getWorkspaceMessagesInRange(workspaceId, start, fromSeconds, toSeconds, limit)
                else -> getWorkspaceMessagesInRangeFiltered(
                    workspaceId, start, fromSeconds, toSeconds, limit, notShow,
                )
            }
        }.map { entries -> entries.filterNotNull().map { it.toMessageItem() } }

        return attachContacts(stream)
    }

    override fun restoreContact(contactId: String): Completable {
        return dao.deleteContactMessages(contactId)
    }

    override fun markMessageRead(messageId: String): Completable {
        return dao.setMessageSeen(messageId, true)
    }

    override fun getRecentMessages(
        contactId: String,
        limit: Int,
    ): Single<List<BusinessCardMessage>> {
        return dao.getLatestMessages(contactId, limit)
            .map(MessageListMapper())
    }

    override fun deleteByUuids(uuids: List<String>): Completable {
        // Lists of 989 or fewer go to the DAO in a single call. Larger lists are split and deleted
        // one batch after another; for example, 2000 uuids give batches of 989, 989 and 22. Each
        // Completable becomes a Single of Unit so concatMapSingle can chain them, and
        // toList().ignoreElement() completes after the last batch or fails on the first error.
        return when {
            uuids.size > 989 -> {
                Observable.fromIterable(uuids.chunked(989))
                    .concatMapSingle { batch ->
                        dao.deleteMessagesByUuids(batch).toSingle { Unit }
                    }
                    .toList()
                    .ignoreElement()
            }

            else -> dao.deleteMessagesByUuids(uuids)
        }
    }

    override fun observeContacts(workspaceId: String): Observable<List<BusinessCardMessageExtended>> {
        // Emits a freshly mapped list each time the DAO stream emits. Unlike the paged queries,
        // rows are not filtered for null and device contacts are not merged.
        return dao.observeMessagesByWorkspace(workspaceId).map { rows ->
            rows.map { it.toMessageItem() }
        }
    }

    fun BusinessCardMessageWithContact.toMessageItem(): BusinessCardMessageExtended {
        // The `!!` throws if a joined row has no message, which fails the enclosing stream.
        val cardMessage = BusinessCardMessageDtoMapper.toModel(message!!)
        val extendedContact = extendedContactConverter.toSyncedContact(contact)
        return BusinessCardMessageExtended(cardMessage, extendedContact)
    }

    fun attachContacts(
        stream: Single<List<BusinessCardMessageExtended>>,
    ): Single<List<BusinessCardMessageExtended>> {
        // Device contacts are fetched only after the message list has resolved, once for each
        // emission of the stream. The merge keeps the entries' order and count.
        return stream.flatMap { entries ->
            contactRepository.getDeviceContacts().map(ContactMergeMapper(entries))
        }
    }

    class PositiveCountMapper : Function<Int, Boolean> {
        override fun apply(integer: Int): Boolean {
            // A count of 0 maps to false; any count of 1 or more maps to true.
            return integer > 0
        }
    }

    class MessageListMapper : Function<List<BusinessCardMessageDTO>, List<BusinessCardMessage>> {
        override fun apply(list: List<BusinessCardMessageDTO>): List<BusinessCardMessage> {
            // Null DTOs in the list are dropped, so the result can be shorter than the input.
            return list.filterNotNull().map { BusinessCardMessageDtoMapper.toModel(it) }
        }
    }

    class ContactMergeMapper(private val entries: List<BusinessCardMessageExtended>) : Function<List<SimpleDeviceContact>, List<BusinessCardMessageExtended>> {
        override fun apply(list: List<SimpleDeviceContact>): List<BusinessCardMessageExtended> {
            // For each entry, the device contact matching entry.contact is looked up in the
            // fetched list, wrapped as an optional, and merged into a copy of the entry. The
            // entry's other fields are left unchanged.
            return entries.map { entry ->
                entry.copy(
                    contact = DeviceContactMatcher.mergeDeviceContact(
                        entry.contact,
                        DeviceContactMatcher.findByContact(
                            list,
                            entry.contact
                        ).toOptional(),
                    )
                )
            }
        }
    }

    class MessageMapper : Function<BusinessCardMessageDTO, BusinessCardMessage> {
        override fun apply(dto: BusinessCardMessageDTO): BusinessCardMessage {
            return BusinessCardMessageDtoMapper.toModel(dto)
        }
    }
}
