/*
 * Binds education rows of a person's details list: each EducationItem fills a row with
 * institution, degree, a formatted time range and a logo. A click on the row hands the whole item
 * to the listener wrapped as ClickableItem.EducationItem. onBind lets bindEducation fill the views
 * and then installs the row click handler.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonEducationBinding
import ai.sync.fullreport.person_details.PersonDetailsView
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import unnamed.AvatarLoader
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.setSafeClickListener
import unnamed.setTextOrHide

class EducationAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<PersonDetailsView.EducationItem>() {
    override val bindingFactory: (View) -> ViewBinding = ItemPersonEducationBinding::bind
    override val layoutId: Int = ai.sync.fullreport.R.layout.item_person_education

    /**
     * Claims a position only when the item there is an EducationItem, so this adapter can share a
     * mixed list with other item types.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is PersonDetailsView.EducationItem

    override fun onBind(
        position: Int,
        item: PersonDetailsView.EducationItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.withBinding<ItemPersonEducationBinding> {
            bindEducation(item, this)
        }
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(ClickableItem.EducationItem(item))
        }
    }

    private fun bindEducation(item: PersonDetailsView.EducationItem, binding: ItemPersonEducationBinding) {
        binding.institutionTextView.setTextOrHide(item.institutionName)
        binding.degreeTextView.setTextOrHide(item.degree)
        // setTimeRangeText from TimeRangeExt builds the month-year range together with its
        // duration.
        binding.educationTimeTextView.setTimeRangeText(item.timeRangeStart, item.timeRangeEnd)
        // The logo is fetched from institutionLogoUrl, with the institution name passed along and
        // the education drawable as the placeholder.
        AvatarLoader.load(
            binding.context,
            binding.institutionLogoImageView,
            item.institutionLogoUrl,
            item.institutionName,
            placeholderText = "",
            backgroundColor = -1,
            placeHolder = ResourcesCompat.getDrawable(binding.context.resources, R.drawable.ic_education, null)
        )
    }
}
