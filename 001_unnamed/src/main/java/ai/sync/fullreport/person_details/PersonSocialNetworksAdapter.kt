/*
 * A horizontal-style list of a person's social network profiles, each shown as a localized name
 * and an icon chosen by network type, with taps passed to the subclass through onItemSelected.
 * SocialItemType maps a numeric global network id to its string and drawable resources, so callers
 * can turn a raw id into a displayable entry. The list is held in a nullable items field, and
 * replacing it redraws all rows; binding and clicks both index into that same list by position.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.R
import ai.sync.fullreport.databinding.ActivityPersonDetailsSocialNetworksListItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import unnamed.setSafeClickListener
import unnamed.sizeOrZero

abstract class PersonSocialNetworksAdapter(context: Context, items: List<SocialNetworkItem>? = null) :
    RecyclerView.Adapter<PersonSocialNetworksAdapter.ViewHolder>() {

    /**
     * The global ids have gaps (1, 2, 5, 6, 7, …), so an entry's ordinal is not its id; lookups
     * must go through globalSNId.
     */
    enum class SocialItemType(
        val globalSNId: Int,
        @StringRes val titleResId: Int,
        @DrawableRes val iconResId: Int
    ) {
        FACEBOOK(1, R.string.facebook, R.drawable.facebook),
        LINKEDIN(2, R.string.linkedin, R.drawable.linkedin),
        GOOGLE(5, R.string.google, R.drawable.ic_google),
        VKONTAKTE(6, R.string.vkontakte, R.drawable.vkontakte),
        TWITTER(7, R.string.twitter, R.drawable.twitter),
        INSTAGRAM(8, R.string.instagram, R.drawable.ic_instagram_black),
        QUORA(11, R.string.quora, R.drawable.quora),
        YOUTUBE(18, R.string.youtube, R.drawable.you_tube),
        PRODUCT_HUNT(25, R.string.product_hunt, R.drawable.product_hunt),
        MEDIUM(26, R.string.medium, R.drawable.medium),
        BEHANCE(27, R.string.behance, R.drawable.behance);

        companion object {
            /**
             * Returns the first entry whose id matches, or null when none does; for example 3 or 4
             * gives null and 7 gives TWITTER.
             */
            fun getSocialNetworkTypeByGlobalId(globalSNId: Int) = entries.find { it.globalSNId == globalSNId }
        }
    }

    class ViewHolder(val binding: ActivityPersonDetailsSocialNetworksListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SocialNetworkItem(@JvmField val id: Long, @JvmField val socialItemType: SocialItemType, val url: String?)

    abstract fun onItemSelected(socialNetworkItem: SocialNetworkItem)

    private val inflater = LayoutInflater.from(context)

    /**
     * Only assigning a new list triggers a full refresh; adding to or removing from the current
     * list in place does not notify the adapter.
     */
    var items: ArrayList<SocialNetworkItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This block must stay after the items declaration: that property's null initializer runs
     * first, and this assignment then goes through the setter. The constructor list is copied into
     * a new ArrayList, so later changes to the caller's list do not affect this adapter.
     */
    init {
        if (items != null) {
            this.items = ArrayList<SocialNetworkItem>().apply {
                addAll(items)
            }
        }
    }

    override fun getItemCount(): Int = items.sizeOrZero

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]
        holder.binding.textView.setText(item.socialItemType.titleResId)
        // The icon is a drawable resource id from the enum, loaded by Glide in the row's own
        // context.
        Glide.with(holder.binding.root.context).load(item.socialItemType.iconResId).into(holder.binding.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ActivityPersonDetailsSocialNetworksListItemBinding.inflate(inflater, parent, false)).apply {
            itemView.setSafeClickListener {
                // The position is read when the tap happens rather than captured at creation,
                // because holders are reused for other rows; NO_POSITION, as for a row being
                // removed, drops the tap.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemSelected(items!![position])
            }
        }
    }
}
