/*
 * Abstract base for types that are both Parcelable and Java Serializable.
 */
package unnamed

import android.os.Parcelable
import java.io.Serializable

abstract class BaseParcelable : Parcelable, Serializable
