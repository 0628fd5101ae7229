/*
 * Decides whether a view holds sensitive input, from its input type or transformation method, or
 * from its text matching an email pattern or passing a card checksum. isSensitiveInput runs the
 * checks in a fixed order and stops at the first true result; a view that is not a TextView is
 * never sensitive. Each check first asks CrashGuard whether it is disabled and returns false if
 * so, and a Throwable inside the check goes to CrashGuard.handleError and becomes false.
 */
package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

object SensitiveInputDetector {

    @JvmStatic
    fun isSensitiveInput(view: View): Boolean {
        if (CrashGuard.isDisabled(SensitiveInputDetector::class.java)) {
            return false
        }
        return try {
            when (view) {
                is TextView -> isPasswordInput(view)
                        || isCardNumber(view)
                        || isPersonNameInput(view)
                        || isPostalAddressInput(view)
                        || isPhoneInput(view)
                        || isEmailInput(view)
                else -> false
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, SensitiveInputDetector::class.java)
            false
        }
    }

    /**
     * Luhn checksum over a 12 to 19 digit number, ignoring whitespace.
     */
    fun isCardNumber(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            // Whitespace is stripped before the length test, so "4111 1111 1111 1111" counts as 16
            // characters.
            val input = ClickListenerRegistry.getText(view).replace(Regex("\\s"), "")
            val length = input.length
            // Lengths outside 12 to 19 are rejected before any digit is read.
            if (length !in 12..19) {
                return false
            }
            var sum = 0
            var even = false
            // Walks right to left with even starting false, so the last digit is added as is and
            // every second digit leftward is doubled.
            for (i in length - 1 downTo 0) {
                var digit = input[i].apply {
                    // This return sits inside an inline apply, so it leaves isCardNumber itself
                    // and any non-digit character gives false.
                    if (!isDigit()) {
                        return false
                    }
                }.digitToInt()
                if (even) {
                    digit *= 2
                    if (digit > 9) {
                        // For a doubled value above 9, digit % 10 + 1 equals the sum of its two
                        // digits: 7 doubled is 14, giving 4 + 1 = 5.
                        digit = digit % 10 + 1
                    }
                }
                sum += digit
                even = !even
            }
            sum % 10 == 0
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }

    fun isEmailInput(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            when {
                // The whole inputType must equal the constant, since it is not masked; otherwise
                // the text itself is tested.
                view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> true
                else -> {
                    val input = ClickListenerRegistry.getText(view)
                    // Null or empty text is rejected first, and the full text must match the
                    // pattern, not just part of it.
                    input.isNullOrEmpty().not() && Patterns.EMAIL_ADDRESS.matcher(input).matches()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }

    fun isPasswordInput(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            when {
                view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD -> true
                else -> view.transformationMethod is PasswordTransformationMethod
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }

    fun isPersonNameInput(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            // Like the phone and postal address checks, only an inputType exactly equal to the
            // constant matches.
            view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }

    fun isPhoneInput(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            view.inputType == InputType.TYPE_CLASS_PHONE
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }

    fun isPostalAddressInput(view: TextView): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        return try {
            view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
            false
        }
    }
}
