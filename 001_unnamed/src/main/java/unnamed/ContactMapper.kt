/*
 * Converts contact details both ways between ContactDetails2 and ContactExtendedData. toModel does
 * not fail: null lists become empty lists, null strings become empty strings, and type strings it
 * does not recognise fall back to a default enum value. toDto writes each type back as a string.
 * If any phone, address or event reaches an unhandled branch, toDto reports it through Unreachable
 * and returns null for the whole object.
 */
package unnamed

object ContactMapper {
    /**
     * Phone types lose detail here. "home_fax" and "work_fax" both become FAX, and any other
     * unmatched string becomes MOBILE. For example, a "work" phone read here is written back by
     * toDto as "mobile".
     */
    fun toModel(data: ContactDetails2): ContactExtendedData {
        return ContactExtendedData(
            phones = data.phones?.map { phone ->
                val phoneType = when (phone.phoneType) {
                    "home_fax", "work_fax" -> PhoneType2.FAX
                    "home" -> PhoneType2.LAND_LINE
                    else -> PhoneType2.MOBILE
                }
                ContactExtendedData.Phone(
                    phoneType,
                    phone.phone.orEmpty(),
                    phone.normalizedPhone.orEmpty()
                )
            } ?: emptyList(),

            emails = data.emails?.map { ContactExtendedData.Email(address = it.email.orEmpty()) } ?: emptyList(),

            urls = data.urls?.map { ContactExtendedData.Url(url = it.url.orEmpty()) } ?: emptyList(),

            address = data.addresses?.map { address ->
                ContactExtendedData.Address(
                    type = when (address.addressType) {
                        "home" -> AddressType.HOME
                        "work" -> AddressType.WORK
                        else -> AddressType.OTHER
                    },
                    address = address.fullAddress.orEmpty()
                )
            } ?: emptyList(),

            events = data.dates?.filter { it.day != null && it.month != null && it.year != null }?.map {
                // Dates missing a day, month or year are dropped by the filter above, so the !!
                // assertions below cannot throw. A birthday stored without a year is therefore
                // lost. Unmatched date types keep their raw string inside Custom.
                ContactExtendedData.Event(
                    type = when (it.dateType) {
                        "anniversary" -> AnalyticsEvent.Default
                        "birthday" -> AnalyticsEvent.Reset
                        "other" -> AnalyticsEvent.Initial
                        else -> AnalyticsEvent.Custom(it.dateType)
                    },
                    day = it.day!!,
                    month = it.month!!,
                    year = it.year!!
                )
            } ?: emptyList()
        )
    }

    /**
     * The result is nullable because each return in the when branches exits toDto itself, not just
     * the map lambda. One unmatched entry therefore discards every other mapped list as well.
     */
    fun toDto(data: ContactExtendedData): ContactDetails2? {
        return ContactDetails2(
            phones = data.phones.map { phone ->
                ContactDc.Phone(
                    type = when (phone.type) {
                        PhoneType2.LAND_LINE -> "home"
                        PhoneType2.MOBILE -> "mobile"
                        // Every FAX is written as "work_fax", so a "home_fax" read by toModel
                        // comes back out as "work_fax".
                        PhoneType2.FAX -> "work_fax"
                        else -> {
                            Unreachable.report()
                            return null
                        }
                    },
                    phone = phone.phone, normalizedPhone = phone.normalizedPhoneNumber
                )
            },

            emails = data.emails.map {
                ContactDc.Email(
                    email = it.address
                )
            },

            urls = data.urls.map {
                ContactDc.Url(
                    url = it.url
                )
            },

            addresses = data.address.map { address ->
                ContactDc.Address(
                    type = when (address.type) {
                        AddressType.HOME -> "home"
                        AddressType.WORK -> "work"
                        // "other" has no case in toModel but lands in its else branch, which also
                        // gives OTHER, so the value survives a round trip.
                        AddressType.OTHER -> "other"
                        else -> {
                            Unreachable.report()
                            return null
                        }
                    },
                    fullAddress = address.address
                )
            },

            dates = data.events.map {
                ContactDc.Date(
                    type = when (it.type) {
                        // Reverses toModel's date type mapping. A Custom type writes back whatever
                        // its getEventName returns.
                        AnalyticsEvent.Default -> "anniversary"
                        AnalyticsEvent.Reset -> "birthday"
                        AnalyticsEvent.Initial -> "other"
                        is AnalyticsEvent.Custom -> (it.type as AnalyticsEvent.Custom).getEventName()
                        else -> {
                            Unreachable.report()
                            return null
                        }
                    },
                    day = it.day,
                    month = it.month,
                    year = it.year
                )
            }
        )
    }
}
