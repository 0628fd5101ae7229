/*
 * Carries the single required SocketRequestEntity argument of a navigation destination and
 * rebuilds it from a Bundle. fromBundle reads the "data" key and throws instead of returning when
 * the key is absent, when it holds null, or when the entity type is neither Parcelable nor
 * Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SocketRequestDetailsFragmentArgs(
    val data: SocketRequestEntity
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SocketRequestDetailsFragmentArgs {
            // The bundle's class loader is set before reading so that the entity class can be
            // unmarshalled from it.
            bundle.setClassLoader(SocketRequestDetailsFragmentArgs::class.java.classLoader)
            var _data : SocketRequestEntity? = null
            if (bundle.containsKey("data")) {
                // This checks the entity class itself, not the stored value, so it gives the same
                // answer on every call.
                if (Parcelable::class.java.isAssignableFrom(SocketRequestEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(SocketRequestEntity::class.java)) {
                    _data = bundle.get("data") as SocketRequestEntity?
                } else {
                    throw UnsupportedOperationException(SocketRequestEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing one,
                // keeping data non-null.
                if (_data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return SocketRequestDetailsFragmentArgs(_data)
        }
    }
}
