/*
 * Carries one required HttpTransaction navigation argument and rebuilds it from a Bundle stored
 * under the key "data". fromBundle sets the class loader, then throws IllegalArgumentException
 * when the key is missing or holds null, and UnsupportedOperationException when HttpTransaction is
 * neither Parcelable nor Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class HttpRequestDetailsFragmentArgs(
    val data: HttpTransaction
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HttpRequestDetailsFragmentArgs {
            // Without the app's class loader, an HttpTransaction stored in the Bundle could fail
            // to unparcel.
            bundle.classLoader = HttpRequestDetailsFragmentArgs::class.java.classLoader
            val __data : HttpTransaction?
            if (bundle.containsKey("data")) {
                // This is a runtime check on the class, made only when the key is present.
                if (Parcelable::class.java.isAssignableFrom(HttpTransaction::class.java) || Serializable::class.java.isAssignableFrom(HttpTransaction::class.java)) {
                    __data = bundle.get("data") as HttpTransaction?
                } else {
                    throw UnsupportedOperationException(HttpTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return HttpRequestDetailsFragmentArgs(__data)
        }
    }
}
