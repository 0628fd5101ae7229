package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * The notification list's empty row: asks to allow notifications; its button opens the app's
 * notification settings.
 */
object EmptyDelegate : BindingListAdapter<ListItem3.EmptyItem>() {

    override val layoutId: Int = R.layout.item_notifications_give_permission

    override val bindingFactory: (View) -> ViewBinding = { view -> ViewBinding { view } }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ListItem3.EmptyItem

    override fun onBind(position: Int, item: ListItem3.EmptyItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.itemView.findViewById<View>(R.id.permission_button).setOnClickListener { button ->
            val context = button.context
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    }
}
