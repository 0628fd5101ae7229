package unnamed

import android.content.Context
import androidx.collection.LongSparseArray
import io.reactivex.rxjava3.functions.Function

/**
 * Maps device contacts to SimpleDeviceContact entries; the device contact mapper that the
 * phonebook repository uses.
 */
class DeviceContactMapper(
        private val phoneNumberHelper: PhoneNumberHelper
) {

    companion object {
        private const val TAG = "DeviceContactMapper"
    }

        /**
         * Contacts with no usable number, or whose mapping throws, become emptySimpleDeviceContact
         * and are dropped by the filter at the end.
         */
        fun mapContacts(contacts: List<DeviceContact>): List<SimpleDeviceContact> {
            val result = contacts.map { deviceContact ->
                try {
                    // Keys are formatted numbers and values the raw ones, so raw numbers that
                    // format alike collapse into one entry.
                    val numbers: Map<String, String> = mapPhoneNumbers(deviceContact)

                    if (numbers.isNotEmpty()) {
                        // Both lists come from the same map, so index i in each refers to the same
                        // number.
                        val originalNumbers: List<String> = numbers.values.toList()
                        val formattedNumbers: List<String> = numbers.keys.toList()
                        val name: String = deviceContact.d() ?: ""
                        val jobTitle: String = deviceContact.i() ?: ""
                        val company: String = deviceContact.c() ?: ""
                        val emails: List<String?>? = deviceContact.e()?.map { it.a() }
                        val photoUrls: List<String>? = deviceContact.a()?.map { it.c() }?.filterNotNull()?.filter { it.isNotBlank() }
                        val note: List<String>? = deviceContact.j()?.map { it.a() }?.filter { it.isNotBlank() }
                        val starred = deviceContact.b()
                        val id: String = deviceContact.g()
                        val contact = SimpleDeviceContact(
                                phoneNumbers = originalNumbers,
                                formattedPhoneNumbers = formattedNumbers,
                                name = name,
                                jobTitle = jobTitle,
                                company = company,
                                photoUrls = photoUrls,
                                emails = emails,
                                starred = starred,
                                deviceId = id,
                                notes = note
                        )
                        contact
                    } else {
                        AppLogger.instance.logVerbose(
                                "CONTACTS", "Contact without phone: $deviceContact")
                        emptySimpleDeviceContact
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logError("CONTACTS", "mapContacts: error: ", e)
                    emptySimpleDeviceContact
                }
            }

            return result.filter { it != emptySimpleDeviceContact }
        }

        /**
         * A number that is blank or fails to format is left out. A contact with no numbers gives
         * an empty map.
         */
        private fun mapPhoneNumbers(contact: DeviceContact): Map<String, String> {
            return contact
                    .h()
                    ?.filter {
                        it.a().isNotBlank()
                    }
                    ?.map {
                        try {
                            phoneNumberHelper.formatNumber(it.a()) to it.a()
                        } catch (e: Exception) {
                            AppLogger.instance.logDebug(TAG, "invalid phone: ")
                            "" to it.a()
                        }
                    }?.filter {
                        it.first.isNotBlank()
                    }
                    ?.toMap()
                    ?: mapOf()
        }

        fun mapContact(deviceContact: DeviceContact): FullDeviceContact {

                    // formatNumber runs twice per number, once to drop numbers that format to
                    // blank and once to keep the result. Its exceptions are not caught in this
                    // method.
                    val phoneNumbers = deviceContact.h()
                            ?.asSequence()
                            ?.filterNot { it.a().isBlank() }
                            ?.map(this::getPhone)
                            ?.filter { it.a().isNotBlank() }
                            ?.filter { phoneNumberHelper.formatNumber(it.a()).isNotBlank() }
                            ?.map { phoneNumberHelper.formatNumber(it.a()) }
                            ?.toList()
                            .orEmpty()

                    val emails: List<String> = deviceContact.e()?.map { it.a().orEmpty() }.orEmpty()
                    val notes: List<String> = deviceContact.j()?.map { it.a() }.orEmpty()
                    val addresses = deviceContact.a()?.map {
                        Address2(
                            label = when (it.f() ?: AddressType2.HOME) {
                                AddressType2.HOME -> AddressType.HOME
                                AddressType2.WORK -> AddressType.WORK
                                AddressType2.OTHER -> AddressType.OTHER
                            },
                            street = it.e(),
                            city = it.a(),
                            region = it.d(),
                            postCode = it.b()
                        )
                    }.orEmpty()

                    val events =
                        deviceContact.f()?.map {
                            parseDate(
                                when (it.b()) {
                                    EventType2.BIRTHDAY -> AnalyticsEvent.Reset
                                    EventType2.ANNIVERSARY -> AnalyticsEvent.Default
                                    EventType2.OTHER -> AnalyticsEvent.Initial
                                    EventType2.CUSTOM -> AnalyticsEvent.Custom(it.a())
                                },
                                it.a()
                            )
                        }?.filterNotNull().orEmpty()

                    return FullDeviceContact(
                        name = deviceContact.d() ?: "",
                        events = events,
                        numbers = phoneNumbers,
                        emails = emails,
                        notes = notes,
                        addresses = addresses
                    )
                }


        /**
         * Parts come from splitting on "-" with empty parts removed. Fewer than two parts gives
         * null. Two parts give 0, month minus one, then day: "--03-15" gives 0, 2 and 15. Three
         * parts give year, month minus one, then day: "1990-03-15" gives 1990, 2 and 15. Parts
         * after the third are ignored. A non-numeric part gives null.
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

    private fun getPhone(phone: LabeledPhone) = Phone(
            number = phone.a(),
            phoneType = when (phone.b()) {
                PhoneType3.UNKNOWN -> PhoneType.UNKNOWN
                PhoneType3.HOME -> PhoneType.HOME
                PhoneType3.MOBILE -> PhoneType.MOBILE
                PhoneType3.WORK -> PhoneType.WORK
                PhoneType3.WORK_FAX -> PhoneType.WORK_FAX
                PhoneType3.HOME_FAX -> PhoneType.HOME_FAX
                PhoneType3.PAGER -> PhoneType.PAGER
                PhoneType3.OTHER -> PhoneType.OTHER
                PhoneType3.MAIN -> PhoneType.MAIN
                PhoneType3.OTHER_FAX -> PhoneType.OTHER_FAX
                else -> PhoneType.UNKNOWN
            }
    )


}

/**
 * Maps the zipped results of the bulk queries to the contact list. It is built once per
 * readAllContacts call, with the same context and filter flag.
 */
class ContactsMapper(
    private val context: Context,
    private val isOnlyPhoneNumbers: Boolean,
) :
    Function<Quadruple<LongSparseArray<List<LabeledPhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>,
            Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<PostalAddress>>>>, List<Contact>> {
    override fun apply(t: Quadruple<LongSparseArray<List<LabeledPhone>>, Pair<LongSparseArray<List<EmailAddress>>, LongSparseArray<List<Event>>>, Set<String>, Triple<LongSparseArray<DeviceContacts.Organization>, LongSparseArray<List<Website>>, LongSparseArray<List<PostalAddress>>>>): List<Contact> {
        // The flag is cleared before readContacts walks the contacts cursor, not after. It only
        // covers the time when the bulk queries are running.
        DeviceContacts.isReading = false
        // The argument order follows the Quadruple layout built in readAllContacts: t.fourth holds
        // organizations, websites and addresses, in that order.
        return DeviceContacts.readContacts(
            context,
            isOnlyPhoneNumbers,
            t.first,
            t.second.first,
            t.fourth.second!!,
            t.fourth.third!!,
            t.fourth.first!!,
            t.second.second!!,
            t.third
        )
    }
}
