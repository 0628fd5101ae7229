/*
 * Sealed family of parcelable, shareable SMS messages: a plain message, and one that also carries
 * optional business-card details. Both return their receiver from getState.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SmsMessageBase : Shareable, Parcelable {

    /**
     * Here content defaults to msg, so the shared text matches the message unless it is given.
     */
    @Parcelize
    data class SmsMessage(
        val msg: String,
        override val uuid: String? = null,
        override val content: String = msg,
        val receiver: SmsReceiver?
    ) : SmsMessageBase() {

        override fun getState(): SmsReceiver? {
            return receiver
        }
    }

    /**
     * Unlike SmsMessage, content has no default and must always be passed.
     */
    @Parcelize
    data class BusinessCardSmsMessage(
        val msg: String,
        override val uuid: String? = null,
        override val content: String,
        val receiver: SmsReceiver?,
        val businessCard: BusinessCardInfo?
    ) : SmsMessageBase() {

        override fun getState(): SmsReceiver? {
            return receiver
        }
    }

    /**
     * Nested here but not a subtype of SmsMessageBase; it only holds parcelable card data.
     */
    @Parcelize
    data class BusinessCardInfo(
        val webUrl: String,
        val smsMessage: String?
    ) : Parcelable
}
