/*
 * Parses, formats, compares and classifies phone numbers with libphonenumber, taking a missing
 * region from the SIM country and then the network country. parseNumber is the shared step: input
 * with "+" is parsed without a region, other input is tried against the region first and then with
 * "+" prepended. The formatters use international form when the parsed calling code differs from
 * the region's code or the country is in the built-in list, and national form otherwise.
 * formatNumber and toDigits memoize results under "country|phone" keys, and the formatters return
 * the raw input when it contains "*" or when anything throws.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale

/**
 * Helper class for phone number formatting and validation.
 * Uses google libphonenumber library under the hood.
 * Additionally uses telephony manager to determine the default region
 * to parse phone numbers.
 */
class PhoneNumberHelper(context: Context) {
    /**
     * Lazy, so the libphonenumber singleton is fetched only on first use.
     */
    private val phoneUtil: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    private val geocoder: PhoneNumberOfflineGeocoder by lazy {
        PhoneNumberOfflineGeocoder.getInstance()
    }

    /**
     * Resolved lazily from the constructor's context; only getDefaultCountry reads it.
     */
    private val telephonyManager: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * digitCache backs toDigits and formatCache backs formatNumber; a null country becomes "null"
     * in the key, so it is cached apart from an explicit region.
     */
    private val digitCache = MemoizingCache<String, String>()
    private val formatCache = MemoizingCache<String, String>()

    private fun formatPhoneNumber(
        phone: String,
        countryName: String?,
        key: String
    ): String {
        val number = parseNumber(phone, countryName)
        val code = getCountryCallingCode(countryName)

        // When the region's calling code is known and the parsed number's code differs, for
        // example a "+44…" number with region "UZ" (code 998), international form keeps the
        // number's own country prefix.
        if (!TextUtils.isEmpty(code) && number?.countryCode.toString() != code) {
            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        }
        // Numbers for the listed country (code 998 or region "UZ") get international form; all
        // others get national form.
        return if (matchesCountry(code, countryName)) {
            phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } else {
            phoneUtil.format(parseNumber(phone, countryName), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        }
    }

    private fun normalizeDigits(
        phone: String,
        countryName: String?,
        key: String
    ): String {
        return try {
            val e164 = phoneUtil.format(
                parseNumber(phone, countryName),
                PhoneNumberUtil.PhoneNumberFormat.E164
            )
            // An E.164 string such as "+998901234567" becomes "998901234567".
            e164.replace("[^0-9]".toRegex(), "")
        } catch (e: Exception) {
            // If parsing or formatting throws, the raw input is stripped to its digits instead, so
            // "(90) 123-45" gives "9012345".
            phone.replace("[^0-9]".toRegex(), "")
        }
    }

    /**
     * Both numbers are normalized against the default region, and each result comes from the digit
     * cache.
     */
    fun isSamePhoneNumber(firstNumber: String, secondNumber: String): Boolean =
        toDigits(firstNumber) == toDigits(secondNumber)

    fun formatNumber(phone: String, countryName: String? = null): String {
        return try {
            // Masked numbers are returned before the cache is consulted.
            if (phone.contains("*")) {
                return phone
            }
            formatCache.getOrCompute("$countryName|$phone") { key ->
                formatPhoneNumber(phone, countryName, key)
            }

        } catch (e: Exception) {
            phone
        }
    }

    fun formatWithOptions(
        phone: String,
        internationalOnly: Boolean = false,
        countryName: String? = null
    ): String {
        return try {
            if (phone.contains("*")) {
                return phone
            }

            val number = parseNumber(phone, countryName)
            val code = getCountryCallingCode(countryName)

            if (!TextUtils.isEmpty(code) && number?.countryCode.toString() != code) {
                return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }

            // internationalOnly forces international form for numbers that would otherwise be
            // shown nationally.
            return if (internationalOnly || matchesCountry(code, countryName)) {
                phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } else {
                phoneUtil.format(parseNumber(phone, countryName), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            }
        } catch (e: Exception) {
            phone
        }
    }

    fun getCountryCallingCode(countryName: String?): String =
        phoneUtil.getCountryCodeForRegion(
            countryName ?: getDefaultCountry()
        ).toString()

    private fun getDefaultCountry(): String {
        // The SIM country takes precedence, and the network country is used only when the SIM
        // reports none; uppercasing turns "uz" into "UZ".
        var region: String = telephonyManager.simCountryIso
        if (TextUtils.isEmpty(region)) {
            region = telephonyManager.networkCountryIso
        }
        return region.uppercase(Locale.ROOT)
    }

    fun getLocationDescription(phoneNumber: String): String? =
        try {
            // Parsed against the default region and described in English; any exception gives
            // null.
            geocoder.getDescriptionForNumber(parseNumber(phoneNumber), Locale.ENGLISH)
        } catch (e: Exception) {
            null
        }

    fun parseNumber(
        phoneNumberStr: String,
        countryName: String? = null,
    ): Phonenumber.PhoneNumber? {
        val region = countryName ?: getDefaultCountry()
        // Starred input is parsed only against the region, with no "+" fallback, and parse errors
        // are logged.
        if (phoneNumberStr.contains("*")) {
            try {
                phoneUtil.parse(phoneNumberStr, region)?.also {
                    if (phoneUtil.isValidNumber(it)) {
                        return it
                    }
                }
            } catch (e: Exception) {
                SentryLogcatAdapter.e("Error", "this is the number:".plus(phoneNumberStr).plus(" ").plus(e))
            }
            return null
        }
        // Input with "+" carries its own calling code, so it is parsed with an empty region and
        // kept only if valid.
        if (phoneNumberStr.contains("+")) {
            return try {
                phoneUtil.parse(phoneNumberStr, "")?.let {
                    if (phoneUtil.isValidNumber(it)) it else null
                }
            } catch (e: Exception) {
                return null
            }
        }

        // A parse error or an invalid result here falls through to the "+" attempt below.
        try {
            phoneUtil.parse(phoneNumberStr, region)?.also {
                if (phoneUtil.isValidNumber(it)) {
                    return it
                }
            }
        } catch (e: Exception) {

        }

        // The last attempt reads the input as international, so "998901234567" that is invalid for
        // region "US" is retried as "+998901234567".
        return try {
            phoneUtil.parse("+".plus(phoneNumberStr), "")?.let {
                if (phoneUtil.isValidNumber(it)) it else null
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun isMobileNumber(
        phone: String,
        countryName: String? = null,
        addPlus: Boolean = true
    ): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        return try {
            // Unless addPlus is false, a missing "+" is prepended, so the region matters only for
            // plus-less input when addPlus is false.
            val phone = if (!phone.contains("+") && addPlus) {
                "+".plus(phone)
            } else {
                phone
            }
            val countryCode = countryName ?: getDefaultCountry()
            val number = phoneUtil.parse(phone, countryCode)
            // Fixed-line types count as well as mobile; any other type, or a parse failure, gives
            // false.
            val type = phoneUtil.getNumberType(number)
            (type == PhoneNumberUtil.PhoneNumberType.MOBILE
                    || type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                    || type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)
        } catch (e: Exception) {
            false
        }
    }

    fun toDigits(
        phoneNumber: String,
        countryName: String? = null
    ): String = digitCache.getOrCompute("$countryName|$phoneNumber") { key  ->
        normalizeDigits(phoneNumber, countryName, key)
    }

    /**
     * matchesCountry compares against these lists, ignoring case.
     */
    private val countryNames: List<String> = listOf("UZ")
    private val countryCodes: List<String> = listOf("998")

    private fun matchesCountry(countryCode: String?, countryName: String?): Boolean {
        if (!countryCode.isNullOrBlank()) {
            if (countryCodes.any { it.equals(countryCode, ignoreCase = true) }) return true
        }
        if (!countryName.isNullOrBlank()) {
            if (countryNames.any { it.equals(countryName, ignoreCase = true) }) return true
        }
        return false
    }
}
