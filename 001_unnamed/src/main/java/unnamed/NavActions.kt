/*
 * Builds navigation directions to the HTTP and socket request detail screens, each carrying its
 * payload under the bundle key "data". The companion factories wrap a payload in the matching data
 * class, and navigation reads actionId plus arguments from it. Each arguments access builds a
 * fresh Bundle, choosing how to store the payload from the declared payload class.
 */
package unnamed

import android.os.Bundle
import com.tormetia.leader.R
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class NavActions {

    data class ToHttpRequestDetailsFragment(val data: HttpTransaction) : NavDirections {
        override val actionId: Int = R.id.toHttpRequestDetailsFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    run {
                        // Parcelable is tested first, so a class implementing both interfaces is
                        // stored with putParcelable; the test looks at the declared class, not the
                        // runtime type of data.
                        when {
                            Parcelable::class.java.isAssignableFrom(HttpTransaction::class.java) ->
                                putParcelable("data", this@ToHttpRequestDetailsFragment.data as Parcelable)
                            // Reached only when HttpTransaction is not Parcelable; a class
                            // matching neither interface goes to UnsupportedThrower with its name
                            // in the message.
                            Serializable::class.java.isAssignableFrom(HttpTransaction::class.java) ->
                                putSerializable("data", this@ToHttpRequestDetailsFragment.data as Serializable)
                            else ->
                                UnsupportedThrower.throwUnsupported(
                                    HttpTransaction::class.java.name +
                                            " must implement Parcelable or Serializable or must" +
                                            " be an Enum."
                                )
                        }
                    }
                }
            }
    }

    data class ToSocketRequestDetailsFragment(val data: SocketRequestEntity) : NavDirections {
        override val actionId: Int = R.id.toSocketRequestDetailsFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    run {
                        // Same selection as the HTTP direction, applied to SocketRequestEntity.
                        when {
                            Parcelable::class.java.isAssignableFrom(SocketRequestEntity::class.java) ->
                                putParcelable("data", this@ToSocketRequestDetailsFragment.data as Parcelable)
                            Serializable::class.java.isAssignableFrom(SocketRequestEntity::class.java) ->
                                putSerializable("data", this@ToSocketRequestDetailsFragment.data as Serializable)
                            else ->
                                UnsupportedThrower.throwUnsupported(
                                    SocketRequestEntity::class.java.name +
                                            " must implement Parcelable or Serializable or must" +
                                            " be an Enum."
                                )
                        }
                    }
                }
            }
    }

    /**
     * Factories return the NavDirections interface, hiding which data class is built.
     */
    companion object {
        fun toHttpRequestDetails(data: HttpTransaction): NavDirections =
            ToHttpRequestDetailsFragment(data)
        fun toSocketRequestDetails(data: SocketRequestEntity): NavDirections =
            ToSocketRequestDetailsFragment(data)
    }
}
