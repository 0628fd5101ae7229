/*
 * Binds AboutItem.HeaderItem rows to the item_about_backup layout and claims any position holding
 * a HeaderItem; tapping the row calls the listener's onRetry.
 */
package unnamed

import android.view.View
import ai.sync.calls.activity.about.AboutItem
import com.tormetia.leader.R

class AboutBackupDelegate(private val listener: RetryView) : ItemBinder<AboutItem.HeaderItem>() {
    override val layoutId: Int
        get() = R.layout.item_about_backup

    private fun onBackupClicked(view: View) {
        listener.onRetry()
    }

    override fun onBind(position: Int, item: AboutItem.HeaderItem, viewHolder: ViewHolder) {
        // Each bind replaces the click listener on the row's root view.
        viewHolder.itemView.setSafeClickListener { onBackupClicked(it) }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        val item = items[position]
        return item is AboutItem.HeaderItem
    }
}
