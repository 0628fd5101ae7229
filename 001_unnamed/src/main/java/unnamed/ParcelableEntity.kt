/*
 * Marker combining Parcelable and Serializable for entities that need both.
 */
package unnamed

import android.os.Parcelable
import java.io.Serializable

interface ParcelableEntity: Parcelable, Serializable
