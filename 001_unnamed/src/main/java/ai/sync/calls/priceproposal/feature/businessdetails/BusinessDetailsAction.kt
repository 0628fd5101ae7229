/*
 * Defines the set of edits and commands that the business details screen passes around as one
 * closed hierarchy. Logo and Clear sit under Base. Each field edit carries a nullable string under
 * either StringValue or TextValue.
 */
package ai.sync.calls.priceproposal.feature.businessdetails

import android.net.Uri

sealed class BusinessDetailsAction {

    object Empty: BusinessDetailsAction()

    /**
     * Only Logo and Clear extend Base, so a Base value is always one of those two.
     */
    sealed class Base: BusinessDetailsAction()

    data class Logo(val uri:Uri? = null): Base()

    object Clear: Base()

    sealed class StringValue(open val value: String?): BusinessDetailsAction()

    data class Name(override val value: String?): TextValue(value)

    class Inn(override val value: String?): StringValue(value)

    class Email(override val value: String?): StringValue(value)

    class Website(override val value: String?): StringValue(value)

    class Phone(override val value: String?): StringValue(value)

    class Address(override val value: String?): TextValue(value)

    data class Description(override val value: String?): TextValue(value)

    class Note(override val value: String?): StringValue(value)

    object Reset: BusinessDetailsAction()


    /**
     * Name, Address and Description extend this rather than StringValue, so a `when` over
     * StringValue does not cover them.
     */
    sealed class TextValue(open val value: String?): BusinessDetailsAction()

}
