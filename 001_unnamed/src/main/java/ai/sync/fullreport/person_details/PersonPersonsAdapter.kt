/*
 * Lists people in a RecyclerView with name, job and photo, and passes taps to the subclass through
 * onItemSelected. Assigning items refreshes the whole list, and getItemId returns each person's
 * own id instead of the row position.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.databinding.ActivityPersonDetailsAttendeeItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import unnamed.AvatarLoader
import unnamed.setRootSafeClick
import unnamed.setTextOrHide
import unnamed.sizeOrZero

abstract class PersonPersonsAdapter(val context: Context) :
    RecyclerView.Adapter<PersonPersonsAdapter.ViewHolder>() {

    class PersonItem(
        @JvmField val id: Long,
        @JvmField val name: String?,
        @JvmField val photoUrl: String?,
        @JvmField val job: String?,
        companyName: String?,
        @JvmField val isLead: Boolean,
    )

    var items: ArrayList<PersonItem>? = null
        set(value) {
            field = value
            // Every assignment, null included, redraws all rows; nothing compares old and new
            // items.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.sizeOrZero
    }

    override fun getItemId(position: Int): Long {
        return items!![position].id
    }

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]

        // setTextOrHide is used for the nullable name and job fields, so a row may show without
        // one or both.
        holder.binding.attendeeNameTextView.setTextOrHide(item.name)
        holder.binding.attendeeDescTextView.setTextOrHide(item.job)
        // The nullable name and photo URL are passed to AvatarLoader as they are.
        AvatarLoader.load(context, holder.binding.attendeeImageView, item.photoUrl, item.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            ActivityPersonDetailsAttendeeItemBinding
                .inflate(inflater, parent, false)
        )


        holder.binding.setRootSafeClick {
            // The position is read at tap time rather than at creation, so a recycled holder
            // selects the item it currently shows.
            onItemSelected(items!![holder.adapterPosition])
        }
        // The attending indicator is hidden once at creation, and binding never shows it, so it
        // stays hidden on every row.
        holder.binding.isAttendingIndicatorImageView.visibility = View.GONE

        return holder
    }

    abstract fun onItemSelected(personItem: PersonItem)

    class ViewHolder(val binding: ActivityPersonDetailsAttendeeItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
