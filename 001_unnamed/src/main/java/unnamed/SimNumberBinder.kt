/*
 * Copies the chosen label into the item, resolving its text with the context and storing the
 * sim_number colour in width.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class SimNumberBinder(private val context: Context) {
    fun bind(old: CsvFieldItem2, selectedItem: ParcelableLabel) {
        old.defaultField = selectedItem
        old.label = selectedItem.getLabel(context)
        old.width = ContextCompat.getColor(context, R.color.sim_number)
    }
}
