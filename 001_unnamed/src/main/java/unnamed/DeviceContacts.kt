/*
 * Reads the device address book through the contacts content provider and turns its rows into
 * Contact objects. Bulk reads go through readAllContacts: one query per data kind (phones, emails,
 * events, SIM numbers, organizations, websites, addresses) runs on a shared cached thread pool,
 * each result is grouped by contact id in a LongSparseArray, and readContacts then joins those
 * maps onto the Contacts table rows. Single lookups go through getContactByPhone: a phone number
 * is resolved to one contact, and fillContactBuilder runs per-contact queries filtered by that
 * contact's id. Contacts are always assembled with ContactBuilder, seeded from a cursor row by
 * readContactRow. Most readers check READ_CONTACTS first when their rollback flag is true and
 * return an empty list, null or false instead of querying.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.telephony.PhoneNumberUtils
import ai.sync.calls.logging.AppLogger
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Stateless apart from isReading and the lazily built executor, so every reader can be called from
 * any thread; each method opens its own cursors and closes them before returning.
 */
object DeviceContacts {

    private const val TAG = "DeviceContacts"
    /**
     * Length limit for the formatted address in both getAddresses and getAllAddresses.
     */
    private const val MAX_ADDRESS_LENGTH = 400
    /**
     * Length limit for street, city, region and country; only getAddresses applies it, while
     * getAllAddresses keeps those four fields as read.
     */
    private const val ADDRESS_ELEM_MAX_LENGTH = 100

    @Volatile
    var isReading = false

    /**
     * Built on first use by readAllContacts; a cached pool starts a new thread whenever none is
     * idle, so the four subscribeOn lanes can each get a thread and run at once, and idle threads
     * are reused by later reads.
     */
    val executor: ExecutorService by lazy { Executors.newCachedThreadPool(createThreadFactory()) }

    /**
     * Value holder for one contact's job data; either field may be null, and equality and hashing
     * consider both fields.
     */
    class Organization(val jobTitle: @JvmWildcard String?, val companyName: @JvmWildcard String?) {

        /**
         * True only when both fields are null or whitespace, so Organization("  ", null) is blank
         * while Organization("", "X") is not; the organization readers use it to skip empty rows.
         */
        val blank = (jobTitle == null || jobTitle.isBlank())
                && (companyName == null || companyName.isBlank())

        override fun toString(): String {
            return "Organization(jobTitle=$jobTitle, companyName=$companyName)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Organization) return false
            if (jobTitle != other.jobTitle) return false
            if (companyName != other.companyName) return false
            return true
        }

        /**
         * Combines the two field hashes with the usual 31 multiplier, with a null field counting
         * as 0, so equal organizations hash alike, as equals requires.
         */
        override fun hashCode(): Int {
            var result = jobTitle?.hashCode() ?: 0
            result = 31 * result + (companyName?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A contact as the address book holds it, with the data rows read for it; null lists mean
     * that kind was not read or the contact has none.
     */
    class Contact(
        val id: Long,
        val lookupKey: String?,
        val displayName: String?,
        val photoUri: String?,
        val starred: Boolean,
        val phones: List<DevicePhone>?,
        val emails: List<EmailAddress>?,
        val websites: List<Website>?,
        val addresses: List<Address2>?,
        val companyName: String?,
        val jobTitle: String?,
        val events: List<Event>?,
        val timestamp: Long,
        val simContact: Boolean,
        val hasPhoto: Boolean,
    ) {
        /**
         * Mutable builder that lets a contact be filled in stages: readContactRow sets the row
         * columns, then readContacts or fillContactBuilder adds data rows. Unset fields stay at
         * their defaults: id 0, flags false, timestamp 0, strings and lists null.
         */
        class ContactBuilder {
            private var id = 0L
            private var lookupKey: String? = null
            private var displayName: String? = null
            private var photoUri: String? = null
            private var starred = false
            private var phones: List<DevicePhone>? = null
            private var emails: List<EmailAddress>? = null
            private var websites: List<Website>? = null
            private var addresses: List<Address2>? = null
            private var companyName: String? = null
            private var jobTitle: String? = null
            private var events: List<Event>? = null
            private var timestamp = 0L
            private var simContact = false
            private var hasPhoto = false

            /**
             * Lets callers read the id back after readContactRow, before build, so they can key
             * the per-contact lookups.
             */
            fun getId(): Long = id
            fun id(id: Long) = apply { this.id = id }
            fun lookupKey(lookupKey: String?) = apply { this.lookupKey = lookupKey }
            fun displayName(displayName: String?) = apply { this.displayName = displayName }
            fun photoUri(photoUri: String?) = apply { this.photoUri = photoUri }
            fun starred(starred: Boolean) = apply { this.starred = starred }
            fun phones(phones: List<DevicePhone>?) = apply { this.phones = phones }
            fun emails(emails: List<EmailAddress>?) = apply { this.emails = emails }
            fun websites(websites: List<Website>?) = apply { this.websites = websites }
            fun addresses(addresses: List<Address2>?) = apply { this.addresses = addresses }
            fun companyName(companyName: String?) = apply { this.companyName = companyName }
            fun jobTitle(jobTitle: String?) = apply { this.jobTitle = jobTitle }
            fun events(events: List<Event>?) = apply { this.events = events }
            fun timestamp(timestamp: Long) = apply { this.timestamp = timestamp }
            fun simContact(simContact: Boolean) = apply { this.simContact = simContact }
            fun hasPhoto(hasPhoto: Boolean) = apply { this.hasPhoto = hasPhoto }

            /**
             * Copies the current field values into a new Contact; the builder can be changed and
             * built again afterwards without affecting contacts already built.
             */
            fun build() = Contact(
                id, lookupKey, displayName, photoUri, starred, phones, emails, websites, addresses,
                companyName, jobTitle, events, timestamp, simContact, hasPhoto
            )
        }
    }

    /**
     * Joins prebuilt per-contact maps onto the rows of the Contacts table, one Contact per row, in
     * cursor order. A contact missing from the emails, websites, addresses or events map gets a
     * null list for that kind, while phones defaults to an empty list. With isOnlyPhoneNumbers the
     * query keeps only contacts flagged as having a number, and the loop also drops any contact
     * whose phone map entry is missing or empty. Example: contact 7 with phone list [] is skipped
     * in that mode but kept with phones = [] otherwise. hasPhoto is never set here, so it stays
     * false.
     */
    fun readContacts(
        context: Context,
        isOnlyPhoneNumbers: Boolean,
        phones: LongSparseArray<List<DevicePhone>>,
        emails: LongSparseArray<List<EmailAddress>>,
        websites: LongSparseArray<List<Website>>,
        addresses: LongSparseArray<List<Address2>>,
        organizations: LongSparseArray<Organization>,
        events: LongSparseArray<List<Event>>,
        simContacts: Set<String>
    ): List<Contact> {
        AppLogger.logDebug(TAG, "getContacts : $isOnlyPhoneNumbers")
        val contacts: MutableList<Contact> = ArrayList()
        // The thumbnail column is part of this projection, so readContactRow reads a real photo
        // URI here rather than falling back to an empty string.
        val projection =
            arrayOf(
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.STARRED
            )
        var cursor: Cursor? = null
        try {
            // The selection binds "1" as an argument to HAS_PHONE_NUMBER, so the provider returns
            // only contacts that have at least one number.
            cursor = if (isOnlyPhoneNumbers) {
                context.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, projection,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                    arrayOf("1"),
                    null
                )
            } else {
                context.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, projection,
                    null,
                    null,
                    null
                )
            }
            // A null cursor from the provider ends up as an empty list instead of an error.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val contactBuilder = readContactRow(cursor)
                    val id = contactBuilder.getId()
                    // LongSparseArray returns null for an id it does not hold, which is the case
                    // for a contact without any phone rows; the next step turns that into an empty
                    // list.
                    var phonesList = phones[id]
                    if (phonesList == null) {
                        phonesList = emptyList()
                    }
                    if (isOnlyPhoneNumbers && phonesList.isEmpty()) {
                        continue
                    }
                    contactBuilder.phones(phonesList)
                    // These lookups are passed through as they are, so a contact with no rows of a
                    // kind ends up with null for it rather than an empty list.
                    contactBuilder.emails(emails[id])
                    contactBuilder.websites(websites[id])
                    contactBuilder.addresses(addresses[id])
                    val company = organizations[id]
                    if (company != null) {
                        // An organization entry exists only when getAllOrganizations found a
                        // non-blank row for this id; both fields go through truncate with a limit
                        // of 500, and a null field stays null.
                        contactBuilder.companyName(company.companyName?.let { it.truncate(500) })
                        contactBuilder.jobTitle(company.jobTitle?.let { it.truncate(500) })
                    }
                    contactBuilder.events(events[id])
                    // Bulk reads always store 0 as the timestamp.
                    contactBuilder.timestamp(0)
                    // a contact counts as a SIM contact when one of its numbers is stored on the SIM card
                    if (phonesList.isNotEmpty()) {
                        for (phone in phonesList) {
                            // Each contact number is normalized before the lookup, but the SIM set
                            // holds numbers as the SIM provider stored them, so a match needs the
                            // SIM entry to already be in normalized form. Example: "+1 (555)
                            // 010-0000" normalizes to "+15550100000" and matches only that exact
                            // string in simContacts.
                            if (simContacts.contains(
                                    PhoneNumberUtils.normalizeNumber(
                                        phone.number
                                    )
                                )
                            ) {
                                contactBuilder.simContact(true)
                                // One matching number is enough; the remaining numbers of this
                                // contact are not checked.
                                break
                            }
                        }
                    }
                    val contact = contactBuilder.build()
                    contacts.add(contact)
                }
            }
        } finally {
            // Runs on success and on any exception thrown while reading rows, so the cursor never
            // outlives this call.
            cursor?.close()
        }
        return contacts
    }

    /**
     * Finds the contact that owns a phone number and loads it with all its data kinds, or returns
     * null. A null number returns null at once; with rollbackToNull the READ_CONTACTS check also
     * returns null when it is not granted. The number is first matched through the phone lookup
     * filter URI, then the first match's lookup key is resolved to a contact URI, and that
     * contact's row is read and filled by fillContactBuilder. A failure at any step (no match,
     * null key, no resolved URI, empty result) returns null.
     */
    fun getContactByPhone(
        context: Context, phoneNumber: @JvmWildcard String?, rollbackToNull: Boolean = true
    ): Contact? {
        if (phoneNumber == null) return null
        if (rollbackToNull) {
            if (!hasReadPermission(context)) {
                return null
            }
        }
        AppLogger.logInfo(TAG, "getContactByPhone: $phoneNumber")
        val contentResolver = context.contentResolver
        // Uri.encode keeps characters such as '+', '#' or spaces in the number from breaking the
        // appended path segment.
        val contactUri: Uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )
        val projection = arrayOf(ContactsContract.PhoneLookup.LOOKUP_KEY)
        val cursor = contentResolver
            .query(contactUri, projection, null, null, null)
        if (cursor != null) {
            try {
                // When several contacts share the number, only the first row the provider returns
                // is used.
                if (cursor.moveToFirst()) {
                    val lookup = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY)
                    )
                    // Returning here still runs the outer finally, so the lookup cursor is closed.
                    if (lookup == null) {
                        return null
                    }
                    val contactLookupUri = LookupUriResolver.resolve(
                        lookup, null,
                        context
                    )
                    if (contactLookupUri != null) {
                        // This projection has no photo thumbnail column, so readContactRow sets
                        // the photo URI to an empty string for contacts found this way.
                        val c2 = contentResolver.query(
                            contactLookupUri, arrayOf(
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.Contacts.LOOKUP_KEY,
                                ContactsContract.Contacts._ID,
                                ContactsContract.Contacts.STARRED
                            ), null, null, null
                        )
                        if (c2 != null) {
                            try {
                                if (c2.moveToNext()) {
                                    val contactBuilder = readContactRow(c2)
                                    fillContactBuilder(context, contactBuilder)
                                    // Returning from inside both try blocks runs both finally
                                    // blocks, closing c2 and then the lookup cursor.
                                    return contactBuilder.build()
                                }
                            } finally {
                                c2.close()
                            }
                        }
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return null
    }

    /**
     * Builds a deferred bulk read; nothing queries the provider until the returned Single is
     * subscribed. The permission check, though, runs right here at call time: without
     * READ_CONTACTS and with rollbackToEmptyList, an already-completed Single of an empty list is
     * returned and the executor is not touched. If any callable throws, zip disposes the other
     * lanes and the Single fails with that error; getAllSimContacts catches its own exceptions and
     * so never fails a read.
     */
    fun readAllContacts(
        context: Context, isOnlyPhoneNumbers: Boolean, rollbackToEmptyList: Boolean = true
    ): Single<List<Contact>> {
        AppLogger.logDebug(TAG, "readAllContacts : $isOnlyPhoneNumbers")
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return Single.just(
                    emptyList()
                )
            }
        }
        // Wraps the shared cached pool, so each subscribeOn below takes its own pool thread.
        val scheduler = Schedulers.from(executor)

        // Single.fromCallable defers each query until subscription, and every subscription runs
        // the query again, so resubscribing rereads the address book.
        val single = Single.fromCallable {
            getAllPhones(context)
        }
        val single2 = Single.fromCallable {
            getAllEmails(context, isOnlyPhoneNumbers)
        }
        val single3 = Single.fromCallable {
            getAllEvents(context, isOnlyPhoneNumbers)
        }
        val single4 = Single.fromCallable {
            getAllSimContacts(context)
        }
        val single5 = Single.fromCallable {
            getAllOrganizations(context, isOnlyPhoneNumbers)
        }
        val single6 = Single.fromCallable {
            getAllWebsites(context, isOnlyPhoneNumbers)
        }
        val single7 = Single.fromCallable {
            getAllAddresses(context, isOnlyPhoneNumbers)
        }
        // Four lanes are zipped, and each gets its own subscribeOn on the cached pool, so the four
        // run at the same time. Inside a lane, the inner zip subscribes its blocking callables one
        // after another on that lane's thread. The order of the four arguments fixes the Quad
        // layout that ContactsMapper unpacks: phones, then (emails, events), then SIM numbers,
        // then (organizations, websites, addresses). Reordering them changes the types handed to
        // readContacts.
        return Single.zip(
            single.subscribeOn(scheduler),
            Singles.zip(single2, single3).subscribeOn(scheduler),
            single4.subscribeOn(scheduler),
            Singles.zip(single5, single6, single7).subscribeOn(scheduler),
            Tuple4Zipper()
        )
            .map(ContactsMapper(context, isOnlyPhoneNumbers))
            .doOnSubscribe(ReadingFlagSetter)
    }


    /**
     * Fills a builder with every data kind for the contact whose id it already holds, so
     * readContactRow or id() must come first; on a fresh builder the queries run for contact id 0.
     * It runs seven separate queries (phones, emails, websites, addresses, events, organization,
     * photo), each with its own default permission check. Unlike the bulk path, every list it sets
     * is non-null, possibly empty, and hasPhoto is filled in. simContact and timestamp are left
     * untouched.
     */
    fun fillContactBuilder(
        context: Context, contactBuilder: Contact.ContactBuilder
    ): Contact.ContactBuilder {

        val id = contactBuilder.getId()
        // The per-contact readers bind the id as a selection argument, so it is passed as a
        // string.
        val contactId = id.toString()
        val phones = getPhones(context, contactId)
        contactBuilder.phones(phones)
        val emails = getEmails(context, contactId)
        contactBuilder.emails(emails)
        val websites = getWebsites(context, contactId)
        contactBuilder.websites(websites)
        val addresses = getAddresses(context, contactId)
        contactBuilder.addresses(addresses)

        val events = getEvents(context, contactId)
        contactBuilder.events(events)

        val organization = getOrganization(context, contactId)
        // A null organization (none found, or no permission) leaves companyName and jobTitle
        // unchanged on the builder.
        if (organization != null) {
            contactBuilder.companyName(organization.companyName?.let { it.truncate(500) })
            contactBuilder.jobTitle(organization.jobTitle?.let { it.truncate(500) })
        }
        val hasPhoto = hasPhoto(context, id)
        contactBuilder.hasPhoto(hasPhoto)
        return contactBuilder
    }

    /**
     * Copies the current row's id, photo URI, lookup key, display name and starred flag into a new
     * builder; it reads the row the cursor is on and does not move it, so callers must position
     * the cursor first. Only the photo column is allowed to be missing from the projection; the
     * other four are looked up without a -1 check and are present in every projection passed here.
     */
    fun readContactRow(cursor: Cursor): Contact.ContactBuilder {
        val contactBuilder = Contact.ContactBuilder()
        val columnIndexID = cursor.getColumnIndex(ContactsContract.Contacts._ID)
        val columnIndexPhotoURI = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)
        val columnIndexLookup = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)
        val columnIndexName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
        val columnIndexStarred = cursor.getColumnIndex(ContactsContract.Contacts.STARRED)
        val id = cursor.getLong(columnIndexID)
        // getColumnIndex returns -1 when the column is not in the projection, as in
        // getContactByPhone; both that case and a null value end up as an empty photo URI.
        val photo: String? = if (columnIndexPhotoURI == -1) {
            ""
        } else {
            cursor.getString(columnIndexPhotoURI)
        }
        contactBuilder.photoUri(photo ?: "")
        contactBuilder.id(id)
        val lookupKey = cursor.getString(columnIndexLookup)
        contactBuilder.lookupKey(lookupKey)

        var fullName: String? = cursor.getString(columnIndexName)
        // A null name stays null; otherwise it goes through truncate with a limit of 500.
        fullName = fullName?.let { it.truncate(500) }
        contactBuilder.displayName(fullName)
        // STARRED is stored as an integer, and any value above 0 counts as starred.
        val starred = cursor.getInt(columnIndexStarred) > 0
        contactBuilder.starred(starred)
        return contactBuilder
    }

    /**
     * Returns the email rows of one contact in provider order, filtered by the email mimetype and
     * the contact id. Rows with a null address are skipped. requireNonNull throws
     * NullPointerException when EmailType.fromCode yields null, which ends the read with that
     * exception after the finally closes the cursor.
     */
    fun getEmails(
        context: Context, contactId: String, rollbackToEmptyList: Boolean = true
    ): List<EmailAddress> {
        val emails = ArrayList<EmailAddress>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return emails
            }
        }
        val cursor =
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf(
                    ContactsContract.CommonDataKinds.Email.DATA,
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID
                ), Email.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Email.CONTACT_ID
                        + "=?", arrayOf(
                    Email.CONTENT_ITEM_TYPE,
                    contactId
                ), null
            )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val value =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    if (value != null) {
                        val type = EmailType.fromCode(
                            cursor.getInt(
                                cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
                            )
                        )
                        emails.add(
                            EmailAddress(
                                Objects
                                    .requireNonNull(type), value
                            )
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return emails
    }

    /**
     * Returns one contact's website rows from the generic Data table, filtered by the website
     * mimetype and contact id. Each URL goes through truncate with a limit of 500 before the null
     * check, and null URLs are skipped. requireNonNull rejects a null type from
     * WebsiteType.fromCode with a NullPointerException.
     */
    fun getWebsites(
        context: Context, contactId: String, rollbackToEmptyList: Boolean = true
    ): List<Website> {
        val websites = ArrayList<Website>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return websites
            }
        }
        val cursor =
            context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, arrayOf(
                    ContactsContract.CommonDataKinds.Website.URL,
                    ContactsContract.CommonDataKinds.Website.TYPE
                ), ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Website.CONTACT_ID
                        + "= ?", arrayOf(
                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
                    contactId
                ), null
            )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val type = WebsiteType.fromCode(
                        cursor.getInt(
                            cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Website.TYPE
                            )
                        )
                    )
                    var url: String? = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)
                    )
                    url = url?.let { it.truncate(500) }
                    if (url != null) {
                        val website = Website(
                            url, Objects
                                .requireNonNull(type)
                        )
                        websites.add(website)
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return websites
    }

    /**
     * Returns the first organization row of the contact that has a non-blank company or title, or
     * null when there is none or permission is missing. Example: if the first row has both fields
     * empty and the second has only a company, the second row is returned and later rows are not
     * read.
     */
    fun getOrganization(
        context: Context, contactId: String, rollbackToNull: Boolean = true
    ): Organization? {
        if (rollbackToNull) {
            if (!hasReadPermission(context)) {
                return null
            }
        }
        val cursor: Cursor? = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.CommonDataKinds.Organization.COMPANY,
                ContactsContract.CommonDataKinds.Organization.TITLE
            ), ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.Data.CONTACT_ID
                    + "=?", arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contactId), null
        )
        if (cursor != null) {
            try {
                // Column indexes are looked up once, before the loop, since they are the same for
                // every row of the cursor.
                val columnCompany = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)
                val columnTitle = cursor.getColumnIndex("data4")
                while (cursor.moveToNext()) {
                    var company: String? = cursor.getString(columnCompany)
                    company = company?.let { it.truncate(500) }
                    var title: String? = cursor.getString(columnTitle)
                    title = title?.let { it.truncate(500) }
                    val jobInfo = Organization(title, company)
                    if (!jobInfo.blank) {
                        return jobInfo
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return null
    }

    /**
     * Returns one contact's event rows with their parsed type and start date string as stored;
     * rows with a null start date are skipped. The type code goes to
     * Event.EventTypeParser.fromCode without a null check.
     */
    fun getEvents(
        context: Context,
        contactId: String,
        rollbackToEmptyList: Boolean = true
    ): List<Event> {
        val events = ArrayList<Event>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return events
            }
        }
        val cursor: Cursor? = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE,
                ContactsContract.CommonDataKinds.Event.CONTACT_ID
            ), ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Event.CONTACT_ID
                    + "=?", arrayOf(
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId
            ), null
        )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val type = Event.EventTypeParser.fromCode(
                        cursor.getInt(
                            cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)
                        )
                    )
                    val startDate = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)
                    )
                    if (startDate != null) {
                        events.add(Event(type, startDate))
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return events
    }

    /**
     * Returns one contact's phone rows, each with the raw number, the provider's normalized number
     * (which may be null) and the type from DevicePhoneType.fromCode. Rows with a null number are
     * skipped, and a null type makes requireNonNull throw.
     */
    fun getPhones(
        context: Context,
        contactId: String,
        rollbackToEmptyList: Boolean = true
    ): List<DevicePhone> {
        val phones = ArrayList<DevicePhone>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return phones
            }
        }
        val cursor: Cursor? = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE
            ), ContactsContract.CommonDataKinds.Phone.MIMETYPE + "= ? AND " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                    + "=?", arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contactId
            ), null
        )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val number: String? = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    )
                    val normalizedNumber: String? = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                    )
                    val type: Int = cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
                    )
                    if (number != null) {
                        phones.add(
                            DevicePhone(
                                number,
                                normalizedNumber,
                                Objects.requireNonNull(DevicePhoneType.fromCode(type))
                            )
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return phones
    }

    /**
     * Returns one contact's postal address rows, adding every row even when all its fields are
     * null. The formatted address goes through truncate with MAX_ADDRESS_LENGTH (400), and street,
     * city, region and country with ADDRESS_ELEM_MAX_LENGTH (100). The AddressType.fromCode result
     * is passed on without a null check.
     */
    fun getAddresses(
        context: Context, contactId: String, rollbackToEmptyList: Boolean = true
    ): List<Address2> {
        val addresses = ArrayList<Address2>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return addresses
            }
        }
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID
            ), StructuredPostal.MIMETYPE + "= ? AND " + StructuredPostal.CONTACT_ID
                    + "=?", arrayOf(
                StructuredPostal.CONTENT_ITEM_TYPE, contactId
            ), null
        )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val type = AddressType.fromCode(
                        cursor.getInt(
                            cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
                        )
                    )
                    var formattedAddress: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                        )
                    )
                    formattedAddress = formattedAddress?.let { it.truncate(MAX_ADDRESS_LENGTH) }
                    var street: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.STREET
                        )
                    )
                    street = street?.let { it.truncate(ADDRESS_ELEM_MAX_LENGTH) }
                    var city: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.CITY
                        )
                    )
                    city = city?.let { it.truncate(ADDRESS_ELEM_MAX_LENGTH) }
                    var region: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.REGION
                        )
                    )
                    region = region?.let { it.truncate(ADDRESS_ELEM_MAX_LENGTH) }
                    var country: String? = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
                        )
                    )
                    country = country?.let { it.truncate(ADDRESS_ELEM_MAX_LENGTH) }
                    val address = Address2(
                        type, street, city, region, country,
                        formattedAddress
                    )
                    addresses.add(address)
                }
            } finally {
                cursor.close()
            }
        }
        return addresses
    }

    /**
     * True only when READ_CONTACTS is currently granted; this is the check every rollback flag in
     * this object turns on.
     */
    fun hasReadPermission(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }

    /**
     * Reports whether the contact has any photo data row, or false when it has none or permission
     * is missing with rollbackToFalse. The query already filters by photo mimetype and this
     * contact's id, and the loop returns true on the first row whose contact id equals id.
     */
    fun hasPhoto(
        context: Context, id: Long, rollbackToFalse: Boolean = true
    ): Boolean {
        if (rollbackToFalse) {
            if (!hasReadPermission(context)) {
                return false
            }
        }
        val cursor =
            context.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(
                ContactsContract.Data.CONTACT_ID
            ), ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.Data.CONTACT_ID
                    + "=?", arrayOf(
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
                id.toString()
            ), null
            )
        if (cursor != null) {
            try {
                val contactIdCol = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                while (cursor.moveToNext()) {
                    if (cursor.getLong(contactIdCol) == id) {
                        return true
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return false
    }

    /**
     * Reads every postal address row in one query and groups the rows by CONTACT_ID; with
     * isOnlyPhoneNumbers, only rows whose contact has a phone number are returned. Only the
     * formatted address goes through truncate; the other address fields are stored as read.
     */
    fun getAllAddresses(
        context: Context,
        isOnlyPhoneNumbers: Boolean,
        rollbackToEmptyList: Boolean = true
    ): LongSparseArray<List<Address2>> {
        AppLogger.logInfo(TAG, "getAllAddresses")
        var cursor: Cursor? = null
        val postalAddresses = LongSparseArray<List<Address2>>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return postalAddresses
            }
        }
        try {
            cursor = if (isOnlyPhoneNumbers) context.contentResolver.query(
                StructuredPostal.CONTENT_URI, arrayOf(
                    StructuredPostal.FORMATTED_ADDRESS,
                    StructuredPostal.CITY,
                    StructuredPostal.COUNTRY,
                    StructuredPostal.REGION,
                    StructuredPostal.TYPE,
                    StructuredPostal.STREET,
                    StructuredPostal.CONTACT_ID
                ), StructuredPostal.MIMETYPE + "= ? AND "
                        + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                arrayOf(StructuredPostal.CONTENT_ITEM_TYPE, "1"), null
            ) else context.contentResolver.query(
                StructuredPostal.CONTENT_URI, arrayOf(
                    StructuredPostal.FORMATTED_ADDRESS,
                    StructuredPostal.CITY,
                    StructuredPostal.COUNTRY,
                    StructuredPostal.REGION,
                    StructuredPostal.TYPE,
                    StructuredPostal.STREET,
                    StructuredPostal.CONTACT_ID
                ), StructuredPostal.MIMETYPE + "= ?",
                arrayOf(StructuredPostal.CONTENT_ITEM_TYPE), null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex(StructuredPostal.CONTACT_ID))
                    val type =
                        AddressType.fromCode(cursor.getInt(cursor.getColumnIndex(StructuredPostal.TYPE)))
                    var formattedAddress: String? =
                        cursor.getString(cursor.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS))
                    formattedAddress = formattedAddress?.let { it.truncate(MAX_ADDRESS_LENGTH) }
                    val street = cursor.getString(cursor.getColumnIndex(StructuredPostal.STREET))
                    val city = cursor.getString(cursor.getColumnIndex(StructuredPostal.CITY))
                    val region = cursor.getString(cursor.getColumnIndex(StructuredPostal.REGION))
                    val country = cursor.getString(cursor.getColumnIndex(StructuredPostal.COUNTRY))
                    val address = Address2(
                        type, street, city, region, country,
                        formattedAddress
                    )
                    // Each stored list is read-only, so appending copies it into a mutable list
                    // and stores a fresh copy. Example: the first row for id 7 stores [a]; the
                    // second copies [a], appends b and stores [a, b].
                    val addresses = postalAddresses[id]?.toMutableList() ?: ArrayList<Address2>()
                    addresses.add(address)
                    postalAddresses.put(id, addresses.toList())
                }
            }
        } finally {
            cursor?.close()
        }
        return postalAddresses
    }

    /**
     * Reads every email row in one query and groups it by contact id, with an extra
     * has-phone-number filter when isOnlyPhoneNumbers is set. The type is only parsed for rows
     * with a non-null address, and requireNonNull rejects a null type with a NullPointerException.
     */
    fun getAllEmails(
        context: Context,
        isOnlyPhoneNumbers: Boolean,
        rollbackToEmptyList: Boolean = true
    ): LongSparseArray<List<EmailAddress>> {
        AppLogger.logInfo(TAG, "getAllEmails")
        var cursor: Cursor? = null
        val result = LongSparseArray<List<EmailAddress>>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return result
            }
        }
        try {
            cursor = if (isOnlyPhoneNumbers) {
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID
                    ), ContactsContract.CommonDataKinds.Email.MIMETYPE + "= ? AND "
                            + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                    arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "1"), null
                )
            } else {
                context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID
                    ), ContactsContract.CommonDataKinds.Email.MIMETYPE + "= ?",
                    arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE), null
                )
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                    )
                    val emails = result[id]?.toMutableList() ?: ArrayList<EmailAddress>()
                    val data =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    if (data != null) {
                        val type =
                            EmailType.fromCode(cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)))
                        emails.add(
                            EmailAddress(
                                Objects
                                    .requireNonNull(type), data
                            )
                        )
                    }
                    // This put also runs for a row with a null address, so such a contact still
                    // gets an entry, possibly an empty list, rather than none.
                    result.put(id, emails.toList())
                }
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Reads every event row in one query and groups it by contact id, with the has-phone-number
     * filter added when isOnlyPhoneNumbers is set. Rows with a null start date add nothing to the
     * list, but their contact still gets a map entry, so it may map to an empty list.
     */
    fun getAllEvents(
        context: Context,
        isOnlyPhoneNumbers: Boolean,
        rollbackToEmptyList: Boolean = true
    ): LongSparseArray<List<Event>> {
        AppLogger.logInfo(TAG, "getAllEmails")
        var cursor: Cursor? = null
        val result = LongSparseArray<List<Event>>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return result
            }
        }
        try {
            cursor = if (isOnlyPhoneNumbers) {
                // The mimetype column is named through Email, but the bound argument is the event
                // item type, so only event rows match.
                context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Event.START_DATE,
                        ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.CONTACT_ID
                    ), ContactsContract.CommonDataKinds.Email.MIMETYPE + "= ? AND "
                            + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                    arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, "1"), null
                )
            } else {
                context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Event.START_DATE,
                        ContactsContract.CommonDataKinds.Event.TYPE,
                        ContactsContract.CommonDataKinds.Event.CONTACT_ID
                    ), ContactsContract.CommonDataKinds.Email.MIMETYPE + "= ?",
                    arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE), null
                )
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Event.CONTACT_ID)
                    )
                    val events = result[id]?.toMutableList() ?: ArrayList<Event>()
                    val data = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)
                    )
                    if (data != null) {
                        val type = Event.EventTypeParser.fromCode(
                            cursor.getInt(
                                cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)
                            )
                        )
                        events.add(Event(type, data))
                    }
                    result.put(id, events.toList())
                }
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Reads every organization row in one query and keeps, for each contact, the first row with a
     * non-blank company or title. Example: rows for id 3 in the order (blank, blank), (null, "X"),
     * ("Lead", "Y") keep only the second; the third is ignored because an entry already exists.
     */
    fun getAllOrganizations(
        context: Context,
        isOnlyPhoneNumbers: Boolean,
        rollbackToEmptyList: Boolean = true
    ): LongSparseArray<Organization> {
        AppLogger.logInfo(TAG, "getAllOrganizations")
        var cursor: Cursor? = null
        val result = LongSparseArray<Organization>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return result
            }
        }
        try {
            cursor = if (isOnlyPhoneNumbers) context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Organization.COMPANY,
                    ContactsContract.CommonDataKinds.Organization.TITLE
                ), ContactsContract.Data.MIMETYPE + " = ? AND "
                        + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "1"), null
            ) else context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI, arrayOf(
                    ContactsContract.Data.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Organization.COMPANY,
                    ContactsContract.CommonDataKinds.Organization.TITLE
                ), ContactsContract.Data.MIMETYPE + " = ?",
                arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE), null
            )
            if (cursor != null) {
                val contactIdCol = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val companyCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)
                // Column indexes are taken once outside the loop, since they do not change from
                // row to row.
                val titleCol = cursor.getColumnIndex("data4")
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(contactIdCol)
                    var company: String? = cursor.getString(companyCol)
                    company = company?.let { it.truncate(500) }
                    var title: String? = cursor.getString(titleCol)
                    title = title?.let { it.truncate(500) }
                    val organization = Organization(title, company)
                    if (result[id] == null && !organization.blank) {
                        result.put(id, organization)
                    }
                }
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Reads every phone row and groups it by contact id. Unlike the other bulk readers, it takes
     * no rollback flag, runs no permission check and applies no has-phone-number filter. A row
     * with a null number is not added, but its contact still gets an entry, possibly an empty
     * list, which readContacts treats like a missing one when filtering.
     */
    fun getAllPhones(
        context: Context
    ): LongSparseArray<List<DevicePhone>> {
        AppLogger.logInfo(TAG, "getAllPhones")
        val phones = LongSparseArray<List<@JvmWildcard DevicePhone>>()
        val cursor: Cursor? = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
            ), ContactsContract.CommonDataKinds.Phone.MIMETYPE + "= ?",
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE), null
        )
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    )
                    val number =
                        cursor.getString(
                            cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        )
                    val normalizedNumber =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                    val type =
                        cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                    val phonesList = phones[id]?.toMutableList() ?: ArrayList<DevicePhone>()
                    if (number != null) {
                        phonesList.add(
                            DevicePhone(
                                number,
                                normalizedNumber,
                                Objects.requireNonNull(DevicePhoneType.fromCode(type))
                            )
                        )
                    }
                    phones.put(id, phonesList.toList())
                }
            } finally {
                cursor.close()
            }
        }
        return phones
    }


    /**
     * Each returned factory has its own counter starting at 1, so the executor's threads are named
     * Read-Contacts-1, Read-Contacts-2 and so on. Creation is delegated to the default factory,
     * which gives non-daemon threads, and only the name is replaced. AtomicLong keeps the numbers
     * unique when several threads request new threads at once.
     */
    fun createThreadFactory(threadNameTemplate: String = "Read-Contacts-"): ThreadFactory {
        val threadNumber = AtomicLong(1)
        return ThreadFactory { runnable ->
            val thread = Executors.defaultThreadFactory().newThread(runnable)
            thread.name = threadNameTemplate + threadNumber.getAndIncrement()
            thread
        }
    }

    /**
     * Collects the non-blank numbers stored on the SIM card, exactly as the provider returns them,
     * without normalizing them. Any exception from the query or the reading is logged and
     * swallowed, and whatever was collected up to that point is returned, so a device without this
     * provider yields an empty set and the bulk read goes on. The use block closes the cursor even
     * when reading throws.
     */
    fun getAllSimContacts(context: Context): Set<String> {
        AppLogger.logInfo(TAG, "getAllSimContacts")
        val phones = HashSet<String>()
        try {
            val uri = Uri.parse("content://icc/adn")
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                while (it.moveToNext()) {
                    val phone = it.getString(it.getColumnIndex("number"))
                    if (!phone.isNullOrBlank()) {
                        phones.add(phone)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("Error", "Error:", e)
        }
        return phones
    }

    /**
     * Reads every website row in one query and groups it by contact id, with the has-phone-number
     * filter when isOnlyPhoneNumbers is set. Unlike the email and event readers, a contact gets an
     * entry only when it has at least one non-null URL, and URLs are stored without truncation. A
     * null type makes requireNonNull throw.
     */
    fun getAllWebsites(context: Context, isOnlyPhoneNumbers: Boolean, rollbackToEmptyList: Boolean = true): LongSparseArray<List<Website>> {
        AppLogger.logInfo(TAG, "getAllWebsites")
        var cursor: Cursor? = null
        val result = LongSparseArray<List<Website>>()
        if (rollbackToEmptyList) {
            if (!hasReadPermission(context)) {
                return result
            }
        }
        try {
            cursor = if (isOnlyPhoneNumbers) {
                context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Website.URL,
                        ContactsContract.CommonDataKinds.Website.TYPE,
                        ContactsContract.CommonDataKinds.Website.CONTACT_ID
                    ), ContactsContract.Data.MIMETYPE + "= ? AND "
                            + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?",
                    arrayOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, "1"), null
                )
            } else {
                context.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI, arrayOf(
                        ContactsContract.CommonDataKinds.Website.URL,
                        ContactsContract.CommonDataKinds.Website.TYPE,
                        ContactsContract.CommonDataKinds.Website.CONTACT_ID
                    ), ContactsContract.Data.MIMETYPE + "= ?",
                    arrayOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE), null
                )
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Website.CONTACT_ID)
                    )
                    val type = WebsiteType.fromCode(
                        cursor.getInt(
                            cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE)
                        )
                    )
                    val url = cursor.getString(
                        cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)
                    )
                    if (url != null) {
                        val website = Website(url, Objects.requireNonNull(type))
                        val websites = result[id]?.toMutableList() ?: ArrayList<Website>()
                        websites.add(website)
                        result.put(id, websites.toList())
                    }
                }
            }
        } finally {
            cursor?.close()
        }
        return result
    }

}
