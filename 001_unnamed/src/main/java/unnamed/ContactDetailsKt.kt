/*
 * Builds, labels and converts customer detail settings, which are four detail types that each
 * carry an enabled flag. The settings are turned into summary text for display, or mapped to
 * ContactChannels entries with lowercase codes.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R
import java.util.Locale

/**
 * The list order here is the order used by the summary text and by ContactChannels.
 */
fun createDetails(isEnabled: Boolean = false) = CustomerDetailsSettings(
    listOf(
        LabelItem(CustomerDetailType.EMAIL, isEnabled),
        LabelItem(CustomerDetailType.FAX, isEnabled),
        LabelItem(CustomerDetailType.ADDRESS, isEnabled),
        LabelItem(CustomerDetailType.PHONE, isEnabled),
    )
)

/**
 * Locale.ENGLISH keeps the casing independent of the device locale, so EMAIL always becomes
 * "email".
 */
val LabelItem.code: String
    get() = type.name.lowercase(Locale.ENGLISH)

fun LabelItem.getDetailLabel(context: Context) =
    when (type) {
        CustomerDetailType.EMAIL -> context.getLocalizedString(R.string.email)
        CustomerDetailType.FAX -> context.getLocalizedString(R.string.fax)
        CustomerDetailType.ADDRESS -> context.getLocalizedString(R.string.address)
        CustomerDetailType.PHONE -> context.getLocalizedString(R.string.phone)
        else -> unreachable()
    }

/**
 * Enabled labels are joined with ", ". With none enabled, reduceOrNull returns null and the "don't
 * include details" text is used instead. For example, with EMAIL and PHONE enabled the result is
 * the email label, a comma and then the phone label.
 */
fun CustomerDetailsSettings.formatDetailsSummary(context: Context): String =
    labels.filter { it.enabled }
        .map { it.getDetailLabel(context) }
        .reduceOrNull { acc, label -> "$acc, $label" }
        ?: context.getLocalizedString(R.string.dont_include_details)

fun CustomerDetailsSettings.toContactDetails(): ContactChannels =
    ContactChannels(labels.map { Label(it.code, it.enabled) })
