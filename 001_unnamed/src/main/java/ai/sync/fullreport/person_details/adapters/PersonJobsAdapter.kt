/*
 * Binds a person's job rows from Job entities, showing dates, company name, title and company
 * logo. Only jobs with a companyId become interactive: onBind gives them a click handler that
 * passes the Job as ClickableItem.JobPosition, plus a themed touch-feedback background. Jobs
 * without a companyId have both removed before bindJob fills the views.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonJobBinding
import ai.sync.fullreport.person_details.entities.Job
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import unnamed.AvatarLoader
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.setSafeClickListener
import unnamed.setTextOrHide

class PersonJobsAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<Job>() {
    override val bindingFactory: (View) -> ViewBinding = ItemPersonJobBinding::bind
    override val layoutId = R.layout.item_person_job

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Job
    }

    override fun onBind(position: Int, item: Job, viewHolder: BindingListAdapter.BindingViewHolder) {
        if (item.companyId != null) {
            viewHolder.itemView.setSafeClickListener {
                listener.onItemClicked(ClickableItem.JobPosition(item))
            }
            // The attribute is resolved with reference resolution turned on, so resourceId points
            // to the actual selectable background drawable of the current theme.
            val typedValue = TypedValue()
            viewHolder.itemView.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            viewHolder.itemView.setBackgroundResource(
                typedValue.resourceId
            )
        } else {
            // Clearing both undoes the other branch, so a reused row that last showed a job with a
            // company keeps neither its feedback background nor its click handler.
            viewHolder.itemView.background = null
            viewHolder.itemView.setOnClickListener(null)
        }
        viewHolder.withBinding<ItemPersonJobBinding> {
            bindJob(item, this)
        }
    }

    private fun bindJob(job: Job, binding: ItemPersonJobBinding) {
        binding.jobTimeTextView.setTimeRangeText(job.startDate, job.endDate)
        binding.jobTextView.setTextOrHide(job.companyName)
        binding.departmentTextView.setTextOrHide(job.title)

        // No name is passed with the logo URL here; the office drawable serves as the placeholder.
        AvatarLoader.load(
            binding.context,
            binding.jobCompanyLogoImageView,
            job.companyLogo,
            null,
            placeHolder = ResourcesCompat.getDrawable(binding.context.resources, R.drawable.ic_office, null)
        )
    }
}
