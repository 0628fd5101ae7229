/*
 * For a present contact, replaces its phone with the digits of phone when phone is not null;
 * otherwise the contact passes through unchanged.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class PhoneFormatMapper(private val phone: String?, private val delegate: BusinessCardDelegate) : Function<Maybe2<ShareContact>, Maybe2<ShareContact>> {
    override fun apply(t: Maybe2<ShareContact>): Maybe2<ShareContact> = Maybe2.of(t.get()?.let { contact ->
        phone?.let { contact.copy(phone = delegate.phoneHelper.toDigits(it)) } ?: contact
    })
}
