/*
 * Writes contacts into the Android contacts provider, one at a time or in chunked batches. The
 * single path syncs the contact's tag titles as device groups, has ContactBatchBuilder build the
 * operations, applies them in one batch, checks that every result carries a URI, and parses the
 * new ID from the first result's URI. The batch path syncs the distinct titles of all contacts
 * once, pairs each contact with its matching groups, and applies chunked operations. It retries
 * with smaller chunks on TransactionTooLargeException, then extracts raw contact IDs. Both paths
 * then copy each contact's photo, downloading remote images with Glide first.
 */
package ai.sync.calls.phonebook

import ai.sync.calls.HttpTelemetry.ErrorLogger as Log
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.TransactionTooLargeException
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import androidx.annotation.VisibleForTesting
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File
import kotlin.math.max
import unnamed.Contact
import unnamed.ContactExtendedData
import unnamed.ContactGroupSyncer
import unnamed.DeviceContactGroup
import unnamed.StreamCopier
import unnamed.SystemContactsAccount
import unnamed.assertNotMainThread

class InsertContactUseCase(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val createGroupsUseCase: ContactGroupSyncer,
    private val mapper: ContactBatchBuilder,
) {

    /**
     * Only the contact is read in this class; the extended data is passed along inside the pairs
     * given to the mapper.
     */
    data class ContactWithExtendedData(
        val contact: Contact,
        val contactExtendedData: ContactExtendedData?,
    )

    class InsertFailedException @JvmOverloads constructor(override val cause: Throwable? = null) :
        Exception(cause)

    /**
     * Maps the ID from insertContactSync to a Completable: only -1 becomes an
     * InsertFailedException, and any other value, 0 included, completes.
     */
    object InsertResultChecker :
        Function<Long, CompletableSource> {
        @Throws(Exception::class)
        override fun apply(t: Long): CompletableSource {
            return if (t != -1L) Completable.complete() else Completable.error(
                InsertFailedException()
            )
        }
    }

    /**
     * Inserts a single contact asynchronously by wrapping [insertContactSync] inside an RxJava
     * Single and converting the result into a Completable.
     *
     * @param contact The contact to insert.
     * @param account The SystemContactsAccount to associate the contact with.
     * @return A Completable representing the asynchronous insert operation.
     */
    fun insertContactAsync(
        contact: Contact,
        account: SystemContactsAccount
    ): Completable {
        // fromCallable defers the insert until subscription, and insertContactSync asserts it is
        // off the main thread, so subscribe on a background scheduler.
        return Single.fromCallable { insertContactSync(contact, account) }
            .flatMapCompletable(InsertResultChecker)
    }

    /**
     * Inserts a single contact into the system's contacts database synchronously.
     *
     * This function:
     * 1. Syncs the contact's groups (tags) with the system contacts.
     * 2. Builds the batch operations required to insert the contact.
     * 3. Inserts the contact using [ContentProviderOperation] batch inserts.
     * 4. Updates the contact's photo if provided.
     *
     * **Threading:** This operation is asserted to run off the main thread.
     *
     * @param contact The [Contact] object containing all the data to insert.
     * @param account The [SystemContactsAccount] to associate with the new contact. Defines where the contact is stored.
     * @return The inserted contact's Android [RawContacts] ID, or `-1` if the insert failed.
     */
    fun insertContactSync(
        contact: Contact,
        account: SystemContactsAccount
    ): Long {
        assertNotMainThread()

        Log.log(
            "InsertContactUseCase",
            "insertContactSync: ${contact.existInAddressBook} : $account : $contact"
        )

        // Groups are synced before the operations are built, so the mapper receives the device
        // groups that already exist for this account.
        val operations = mapper.buildInsertOperations(contact, syncContactGroups(contact, account), account)

        val insertResult = try {
            val operationsList = ArrayList(operations)
            val result = contentResolver.applyBatch(
                ContactsContract.AUTHORITY,
                operationsList
            )
            result.toList()
        } catch (e: Exception) {
            Log.logError(
                "InsertContactUseCase",
                "insertContactSync: error",
                e
            )
            // Any failure of the batch call returns -1 right away, so no photo copy is tried.
            return -1
        }

        Log.log(
            "InsertContactUseCase",
            "insertContactSync: batch result: $insertResult"
        )

        // The ID is parsed only when the result count equals the operation count and no URI is
        // null. For example, 5 operations with 4 results, or one null URI, give -1.
        val id: Long = allUrisPresent(insertResult, operations)
            .takeIf { it }
            ?.let {
                insertResult.first().uri?.let {
                    ContentUris.parseId(it)
                }
            } ?: -1


        Log.log(
            "InsertContactUseCase",
            "insertContactSync: done : $id"
        )

        // The photo is written after the insert because it targets the new raw contact's display
        // photo; copy errors are logged, never returned.
        setContactPhoto(contact, id)

        return id
    }

    fun insertContactsAsync(
        contacts: List<ContactWithExtendedData>,
        account: SystemContactsAccount
    ): Completable {
        // The returned ID list is discarded. An InsertFailedException thrown by insertContactsSync
        // becomes the Completable's error.
        return Completable.fromCallable { insertContactsSync(contacts, account) }
    }

    @VisibleForTesting
    fun insertContactsSync(
        contacts: List<ContactWithExtendedData>,
        account: SystemContactsAccount
    ): List<Long> {
        assertNotMainThread()
        var startTime = System.currentTimeMillis()
        Log.log(
            "InsertContactUseCase",
            "insertContactsSync start: ${contacts.size}"
        )

        // One group sync covers every contact, instead of one call per contact.
        val createdContactGroups = syncContactGroups(contacts, account)
        val insertedIds = contacts.map {
            // A group is kept when its title exactly equals one of the contact's tag titles. For
            // example, tags A and B with groups A and C keep only A.
            it to createdContactGroups.filter { group ->
                it.contact.tags.map { it.title }.contains(group.title)
            }
        }
            .let {
                insertBatches(it, account)
            }.let {
                // A chunk that failed contributes an empty result list, so the total no longer
                // matches the operation count and the whole call throws.
                if (!allBatchesSucceeded(it.first, it.second)) {
                    throw InsertFailedException()
                }
                it
            }.let {
                val ids = extractRawContactIds(it.first)
                Log.log(
                    "InsertContactUseCase",
                    "insertContactSync: batch contacts done: ${contacts.size} -> ${ids.size}: time = ${System.currentTimeMillis() - startTime}"
                )
                ids
            }.also {
                // The i-th extracted ID is paired with the i-th contact, so this relies on raw
                // contacts being created in input order.
                it.forEachIndexed { index, id ->
                    contacts.getOrNull(index)?.contact?.let {
                        setContactPhoto(it, id)
                    }
                }
            }

        Log.log(
            "InsertContactUseCase",
            "insertContactSync: batch contacts done: time= ${System.currentTimeMillis() - startTime}"
        )

        return insertedIds
    }

    fun allBatchesSucceeded(
        result: List<ContentProviderResult>,
        ops: List<List<ContentProviderOperation>>
    ): Boolean {
        // Compares the flattened results of all chunks with the total operation count across
        // chunks.
        val opsSize = ops.sumOf {
            it.size
        }
        // Check each insert operation has a valid URI
        return if (result.size != opsSize) false else
            result
                .map {
                    it.uri
                }
                .all {
                    it != null
                }
    }

    /**
     * Same URI check as allBatchesSucceeded, applied to a single flat operation list.
     */
    fun allUrisPresent(
        result: List<ContentProviderResult>,
        ops: List<ContentProviderOperation>
    ): Boolean {
        // Check each insert operation has a valid URI
        return if (result.size != ops.size) false else
            result
                .map {
                    it.uri
                }
                .all {
                    it != null
                }
    }

    fun insertBatches(
        contactsExtended: List<Pair<ContactWithExtendedData, List<DeviceContactGroup>>>,
        account: SystemContactsAccount,
        batchInsertLimit: Int = 499
    ): Pair<List<ContentProviderResult>, List<List<ContentProviderOperation>>> {
        // The mapper splits the contacts' operations into chunks sized by batchInsertLimit.
        val batchOperations = ArrayList(
            mapper.buildChunkedOperations(
                contactsExtended,
                account,
                batchInsertLimit
            )
        )

        return try {
            batchOperations
                .map { opsBatch ->
                    try {
                        // Each chunk is its own provider transaction, so chunks applied before a
                        // later failure stay committed.
                        contentResolver.applyBatch(
                            ContactsContract.AUTHORITY,
                            ArrayList(opsBatch)
                        ).toList()
                    } catch (e: TransactionTooLargeException) {
                        // The limit halves with a floor of 100: 499 → 249 → 124 → 100. At 100,
                        // halving gives 50, max raises it back to 100, the limits are equal, and
                        // the exception is rethrown.
                        val newBatchInsertLimit = max(batchInsertLimit / 2, 100)
                        if (newBatchInsertLimit == batchInsertLimit) throw e
                        Log.logError(
                            "InsertContactUseCase",
                            "insertContactSync: TransactionTooLargeException -> retry: $newBatchInsertLimit",
                            e
                        )
                        // This non-local return leaves insertBatches and rebuilds operations for
                        // every contact, so chunks already applied are applied again.
                        return insertBatches(
                            contactsExtended,
                            account,
                            newBatchInsertLimit
                        )
                    } catch (e: Exception) {
                        // Other errors give an empty result for this chunk; allBatchesSucceeded
                        // detects the gap later.
                        Log.logError(
                            "InsertContactUseCase",
                            "insertContactSync: error",
                            e
                        )
                        emptyList()
                    }
                }
                .reduceOrNull { result, batchResult -> result + batchResult }
                .orEmpty() to batchOperations
        } catch (e: Exception) {
            Log.logError("InsertContactUseCase", "insertContactSync: error", e)
            // The TransactionTooLargeException rethrown at the 100 floor lands here and is
            // wrapped.
            throw InsertFailedException(e)
        }
    }

    /**
     * Only results whose URI string contains "raw_contact" yield IDs, so rows from other
     * operations are dropped.
     */
    fun extractRawContactIds(
        results: List<ContentProviderResult>
    ): List<Long> =
        results
            .filter { it.uri?.toString()?.contains("raw_contact") ?: false }
            .map { ContentUris.parseId(it.uri!!) }


    fun setContactPhoto(contact: Contact, id: Long) {
        // A null or blank thumbnail URL skips the photo entirely.
        contact.takeIf { it.thumbnailUrl?.isNotBlank() ?: false }
            ?.let {
                Log.log(
                    "InsertContactUseCase",
                    "updateContactPhoto: ${it.thumbnailUrl}"
                )
                copyPhoto(it.thumbnailUrl!!, id)
                Log.log(
                    "InsertContactUseCase",
                    "updateContactPhoto: done: ${it.thumbnailUrl}"
                )
            }

    }

    /**
     * Copies a photo from the provided URI or URL to the contact's profile image.
     *
     * @param thumbnailUri The URI or URL of the photo to copy. This can be a local URI (starting with "content://", "file://", or a file path) or a remote URL (starting with "http").
     * @param rawContactId The ID of the raw contact to update the photo for.
     */
    fun copyPhoto(thumbnailUri: String, rawContactId: Long) {
        try {
            var uri = Uri.parse(thumbnailUri)
            // Opens the raw contact's display photo read-write. A null descriptor ends the method
            // without copying.
            val assetFileDescriptor = contentResolver.openAssetFileDescriptor(
                Uri.withAppendedPath(
                    ContentUris.withAppendedId(
                        RawContacts.CONTENT_URI,
                        rawContactId),
                    ContactsContract.Contacts.Photo.DISPLAY_PHOTO
                ),
            "rw"
            ) ?: return

            assetFileDescriptor.use {
                // Anything not starting with "http" is read through the content resolver directly.
                if (!thumbnailUri.isLocalUri()) {
                    // try load image and get local uri
                    val file = downloadFile(uri) ?: return
                    uri = Uri.fromFile(file)
                }

                // The source is streamed straight into the display photo; a null stream on either
                // side skips the copy.
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    assetFileDescriptor.createOutputStream()?.use { outputStream ->
                        StreamCopier.copyAsInt(inputStream, outputStream)
                    }
                }
            }
        } catch (e: Exception) {
            // Every error is logged and swallowed, so a failed photo never fails the insert.
            Log.logError("InsertContactUseCase", "updateContactPhoto error", e)
        }
    }

    fun downloadFile(uri: Uri?): File? {
        return try {
            uri ?: return null
            // get() blocks until Glide has downloaded the file, so this must run off the main
            // thread.
            Glide.with(context)
                .downloadOnly()
                .load(uri)
                .submit()
                .get()
        } catch (e: Exception) {
            Log.logError("Error", "Error: $uri", e)
            null
        }
    }

    private fun syncContactGroups(
        contact: Contact,
        account: SystemContactsAccount
    ): List<DeviceContactGroup> {
        // A contact with no tags makes no sync call and gets an empty list.
        return contact.tags.map { it.title }
            .takeIf { it.isNotEmpty() }
            ?.let {
                createGroupsUseCase
                    .syncContactGroups(
                        it,
                        account
                    )
            } ?: emptyList()
    }

    private fun syncContactGroups(
        contacts: List<ContactWithExtendedData>,
        account: SystemContactsAccount
    ): List<DeviceContactGroup> {
        return contacts
            .map {
                // Titles are flattened across contacts and made distinct before the sync, so a
                // shared tag is synced once.
                it.contact.tags.map { it.title }
            }
            .flatten()
            .takeIf { it.isNotEmpty() }
            ?.let {
                createGroupsUseCase
                    .syncContactGroups(
                        it.distinct(),
                        account
                    )
            } ?: emptyList()
    }

    companion object {
        fun String.isLocalUri() =
            !startsWith("http")
    }
}
