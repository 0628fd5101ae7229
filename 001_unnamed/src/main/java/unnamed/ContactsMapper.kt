/*
 * Turns raw device contact records into the app's contact models. DeviceContactMapper has two
 * paths. mapContacts builds DeviceContact summaries that pair each formatted phone number with its
 * raw form, and map builds FullDeviceContact details, including event dates parsed by parseDate.
 * Both use PhoneNumberHelper.formatNumber to normalise numbers and drop any number that formats to
 * blank. ContactsMapper is an RxJava Function that takes the per-kind lookup tables bundled in a
 * Quad and passes them to DeviceContacts.readContacts, which returns the Contact list that
 * mapContacts accepts.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import androidx.collection.LongSparseArray
import io.reactivex.rxjava3.functions.Function

/**
 * Maps device contacts to DeviceContact entries; the device contact mapper that the phonebook
 * repository uses.
 */
class DeviceContactMapper(
        private val phoneNumberHelper: PhoneNumberHelper
) {

    companion object {
        private const val TAG = "DeviceContactMapper"
    }

        /**
         * Contacts with no usable number, or whose mapping throws, become null and are dropped at
         * the end.
         */
        fun mapContacts(contacts: List<DeviceContacts.Contact>): List<DeviceContact> {
            // Every input contact yields a DeviceContact or null, in input order, so the output
            // order follows the input minus the dropped entries.
            val result = contacts.map { deviceContact ->
                try {
                    val numbers: Map<String, String> = mapPhoneNumbers(deviceContact)

                    if (numbers.isNotEmpty()) {
                        // Both lists come from the same map, and the map built by toMap keeps
                        // insertion order, so rawPhoneNumbers[i] is always the raw form of
                        // phoneNumbers[i].
                        val originalNumbers: List<String> = numbers.values.toList()
                        val formattedNumbers: List<String> = numbers.keys.toList()
                        val name: String = deviceContact.displayName ?: ""
                        val company: String = deviceContact.companyName ?: ""
                        // Emails are kept as they are, blanks included, while addresses and
                        // websites drop blank entries; a null source list stays null rather than
                        // becoming empty.
                        val emails: List<String>? = deviceContact.emails?.map { it.address }
                        val addresses: List<String>? = deviceContact.addresses?.mapNotNull { it.formattedAddress }?.filter { it.isNotBlank() }
                        val websites: List<String>? = deviceContact.websites?.map { it.address }?.filter { it.isNotBlank() }
                        val contact = DeviceContact(
                                name = name,
                                phoneNumbers = formattedNumbers,
                                rawPhoneNumbers = originalNumbers,
                                lookupKey = deviceContact.lookupKey,
                                photoUri = deviceContact.photoUri,
                                organization = company,
                                emails = emails,
                                addresses = addresses,
                                websites = websites
                        )
                        contact
                    } else {
                        AppLogger.instance.logVerbose(
                                "CONTACTS", "Contact without phone: $deviceContact")
                        null
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logError("CONTACTS", "mapContacts: error: ", e)
                    null
                }
            }

            return result.filterNotNull()
        }

        /**
         * Returns a map from formatted number to raw number. Blank raw numbers are skipped, and a
         * number whose formatting throws gets a blank key, which the next filter removes. If two
         * raw numbers format to the same string, toMap keeps only the later pair, so the contact
         * ends up with one entry for that number.
         */
        private fun mapPhoneNumbers(contact: DeviceContacts.Contact): Map<String, String> {
            return contact
                    .phones
                    ?.filter {
                        it.number.isNotBlank()
                    }
                    ?.map {
                        try {
                            phoneNumberHelper.formatNumber(it.number) to it.number
                        } catch (e: Exception) {
                            AppLogger.instance.logDebug(TAG, "invalid phone: ")
                            "" to it.number
                        }
                    }?.filter {
                        it.first.isNotBlank()
                    }
                    ?.toMap()
                    ?: mapOf()
        }

        /**
         * Unlike mapContacts, a contact with no usable phones still yields a result, with an empty
         * phone list. copy changes only the number, so the other DevicePhone fields pass through
         * unchanged.
         */
        fun map(deviceContact: DeviceContacts.Contact): FullDeviceContact {

                    // formatNumber runs twice per number, once to drop numbers that format to
                    // blank and once to keep the result. Its exceptions are not caught in this
                    // method.
                    // The phone type needs no mapping here: DevicePhone already carries the app's
                    // DevicePhoneType.
                    val phoneNumbers = deviceContact.phones
                            ?.asSequence()
                            ?.filterNot { it.number.isBlank() }
                            ?.filter { phoneNumberHelper.formatNumber(it.number).isNotBlank() }
                            ?.map { it.copy(number = phoneNumberHelper.formatNumber(it.number)) }
                            ?.toList()
                            .orEmpty()

                    val emails: List<String> = deviceContact.emails?.map { it.address }.orEmpty()
                    val websites: List<String> = deviceContact.websites?.map { it.address }.orEmpty()
                    val addresses: List<Address2> = deviceContact.addresses.orEmpty()

                    // Each EventType2 is paired with an AnalyticsEvent, and CUSTOM also carries
                    // the raw start date. Events whose date fails to parse come back null and are
                    // removed, and a null events list becomes empty.
                    val events =
                        deviceContact.events?.map {
                            parseDate(
                                when (it.type) {
                                    EventType2.BIRTHDAY -> AnalyticsEvent.Reset
                                    EventType2.ANNIVERSARY -> AnalyticsEvent.Default
                                    EventType2.OTHER -> AnalyticsEvent.Initial
                                    EventType2.CUSTOM -> AnalyticsEvent.Custom(it.startDate)
                                },
                                it.startDate
                            )
                        }?.filterNotNull().orEmpty()

                    return FullDeviceContact(
                        phones = phoneNumbers,
                        email = emails,
                        webAddress = websites,
                        address = addresses,
                        displayName = deviceContact.displayName ?: "",
                        events = events
                    )
                }


        /**
         * Splits on "-" and drops empty pieces, so "--05-12" gives ["05","12"] and becomes
         * DateEvent(type, 0, 4, 12), with year 0 and a zero-based month. "1990-05-12" becomes
         * (1990, 4, 12). Any pieces after the third are ignored. Fewer than two pieces, or a piece
         * that is not a number, returns null.
         */
        private fun parseDate(eventType: AnalyticsEvent, text: String?): DateEvent? {

            return try {
                text?.split("-")?.filter { it.isNotEmpty() }?.takeIf {
                    it.size >= 2
                }
                    ?.let {
                        when (it.size) {
                            2 -> DateEvent(eventType, 0, it[0].trim().toInt() - 1, it[1].trim().toInt())
                            else -> DateEvent(eventType, it[0].trim().toInt(), it[1].trim().toInt() - 1, it[2].trim().toInt())
                        }
                    }
            } catch (exception: Exception) {
                null
            }
    }
}

/**
 * Used as an RxJava mapping step. Each LongSparseArray in the input is keyed by Long, and the
 * Set<String> is passed through as the last argument of readContacts.
 */
class ContactsMapper(
    private val context: Context,
    private val isOnlyPhoneNumbers: Boolean,
) :
    Function<Quad<LongSparseArray<List<DevicePhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>,
            Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<Address2>>>>, List<DeviceContacts.Contact>> {
    override fun apply(t: Quad<LongSparseArray<List<DevicePhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>, Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<Address2>>>>): List<DeviceContacts.Contact> {
        // isReading is a field on DeviceContacts and so is shared by every caller; it is cleared
        // here before readContacts starts, not after it returns.
        DeviceContacts.isReading = false
        // The argument order follows the Quad layout built in readAllContacts: t.fourth holds
        // organizations, websites and addresses, in that order.
        return DeviceContacts.readContacts(
            context,
            isOnlyPhoneNumbers,
            t.first,
            t.second.first,
            t.fourth.second,
            t.fourth.third,
            t.fourth.first,
            t.second.second,
            t.third
        )
    }
}
