/*
 * Binds the about screen's policy row. Any SpacerItem in the list is claimed by this binder, and
 * tapping the row asks the router to open the privacy policy.
 */
package unnamed

import ai.sync.calls.activity.about.AboutItem.SpacerItem
import android.view.View
import com.tormetia.leader.R

class AboutPolicyItem(private val navigation: ContactActionRouter2) : ItemBinder<SpacerItem>() {

	override val layoutId: Int = R.layout.item_about_policy

	override fun onBind(position: Int, item: SpacerItem, viewHolder: ItemBinder.ViewHolder) { viewHolder.itemView.setSafeClickListener(::onPolicyClicked) }
	override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is SpacerItem
	private fun onPolicyClicked(v: View) { navigation.openPrivacyPolicy() }
}
