/*
 * Binds the about-screen link row so that a tap opens the terms of service through the injected
 * navigation, and claims every list position that holds an AboutItem.LinkItem.
 */
package unnamed

import ai.sync.calls.activity.about.AboutItem
import com.tormetia.leader.R

class AboutTermDelegate(private val navigation: ActivityNavigation) : ItemBinder<AboutItem.LinkItem>() {
    override val layoutId: Int = R.layout.item_about_term

    override fun onBind(position: Int, item: AboutItem.LinkItem, viewHolder: ItemBinder.ViewHolder) {
        with(viewHolder.itemView) {
            setSafeClickListener { navigation.openTermsOfService() }
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is AboutItem.LinkItem
    }
}
