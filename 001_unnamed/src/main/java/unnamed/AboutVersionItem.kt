/*
 * Renders the version row of the about list by binding the generated view binding and writing the
 * version into a formatted string resource.
 */
package unnamed

import android.view.View
import ai.sync.call.databinding.ItemAboutVersionBinding
import ai.sync.calls.activity.about.AboutItem.VersionItem
import com.tormetia.leader.R

internal class AboutVersionItem : BindingListAdapter<VersionItem>() {
    override val bindingFactory: (View) -> ItemAboutVersionBinding = ItemAboutVersionBinding::bind

    override fun onBind(position: Int, item: VersionItem, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemAboutVersionBinding> { bindVersion(item, this) }
    }

    private fun bindVersion(version: VersionItem, h: ItemAboutVersionBinding) {
        h.secondaryText.text =
            h.context.getString(R.string.app_version_android, version.version)
    }

    override val layoutId = R.layout.item_about_version

    /**
     * Matches on runtime type, so this delegate takes only rows whose item is a VersionItem.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is VersionItem
}
