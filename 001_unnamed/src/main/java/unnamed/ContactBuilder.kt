package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * Stores the phone as digits and formatted separately, both null without a valid phone.
 * subscriptionId is null when the Maybe is empty.
 */
internal class ContactBuilder(
    private val uuid: String,
    private val contact: Contact,
    private val validPhone: String?,
    private val email: String?,
    private val delegate: BusinessCardDelegate
) : Function<Maybe2<Int>, ShareContact> {
    override fun apply(t: Maybe2<Int>): ShareContact = ShareContact(
        uuid = uuid,
        contactName = contact.getDisplayName(),
        phone = validPhone?.let { delegate.phoneHelper.toDigits(it) },
        formatted = validPhone?.let { delegate.phoneHelper.formatNumber(it) },
        email = email,
        subscriptionId = t.getValueOrNull()
    )
}
