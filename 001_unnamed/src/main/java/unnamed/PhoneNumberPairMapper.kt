/*
 * Pairs each contact result with the phone number it was looked up for.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class PhoneNumberPairMapper(private val phoneNumber: String) :
    Function<Maybe<Contact>, Pair<String, Maybe<Contact>>> {
    override fun apply(contact: Maybe<Contact>): Pair<String, Maybe<Contact>> =
        phoneNumber to contact
}
