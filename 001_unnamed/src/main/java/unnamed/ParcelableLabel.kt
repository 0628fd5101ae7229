/*
 * A parcelable value that resolves its display label from a Context.
 */
package unnamed

import android.content.Context
import android.os.Parcelable

interface ParcelableLabel : Parcelable {

    fun getLabel(context: Context): String
}
