/*
 * Shows a String as an "about" row, clipped to six lines with an ellipsis at the end. Because the
 * delegate matches any String, it claims every String item in the outer list. A tap on the text
 * reports ClickableItem.Description, and a tap on the see-all button reports DescriptionSeeAll
 * with the full text. A pre-draw check on the last laid-out line decides whether the button, the
 * divider and the bottom placeholder are shown.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemDescriptionBinding
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.contextOf
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class DescriptionItemDelegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<String>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is String

    override fun onBind(position: Int, item: String, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemDescriptionBinding> { bindDescription(item, this) }
    }

    private fun bindDescription(data: String, binding: ItemDescriptionBinding) = binding.apply {
        // Ellipsizing at the end within six lines is what makes the ellipsis count on the last
        // line a test for truncation in the pre-draw check below.
        descriptionTextView.ellipsize = TextUtils.TruncateAt.END
        descriptionTextView.maxLines = 6
        descriptionTextView.text = data

        val subtitle: TextView = root.findViewById(R.id.subtitleTextView)
        subtitle.text = contextOf(binding).getLocalizedString(R.string.activity_organization_details_about)

        val onDescriptionClicked = View.OnClickListener {
            onDescriptionClicked(it, binding)
        }

        descriptionTextView.setSafeClickListener {
            onDescriptionClicked.onClick(binding.descriptionTextView)
        }

        val seeAllBtn: TextView = root.findViewById(R.id.btExpand)
        // The button sends the whole untruncated string, not the six lines that are visible.
        seeAllBtn.setSafeClickListener {
            onSeeAllClicked(it, data)
        }

        // Hide the expand controls when the whole text fits without ellipsis
        descriptionTextView.doOnPreDraw {
            // Example: text that needs nine lines is laid out in six, and line index 5 reports a
            // nonzero ellipsis count, so fits is false and the button and divider are shown. If
            // layout is null, the let yields null, which is not 0, so the controls are also shown.
            val fits = (it as TextView).layout?.let {
                    it.getEllipsisCount(it.lineCount - 1)
                } == 0
            seeAllBtn.isGone = fits
            root.findViewById<View>(R.id.divider).isGone = fits
            root.findViewById<View>(R.id.bottomPlaceHolder).isVisible = !fits
        }
    }

    private fun onDescriptionClicked(view: View, binding: ItemDescriptionBinding) = listener.onItemClicked(ClickableItem.Description)

    private fun onSeeAllClicked(view: View, data: String) = listener.onItemClicked(ClickableItem.DescriptionSeeAll(data))

    override val layoutId: Int = R.layout.item_description

    override val bindingFactory: (View) -> ViewBinding = ItemDescriptionBinding::bind
}
