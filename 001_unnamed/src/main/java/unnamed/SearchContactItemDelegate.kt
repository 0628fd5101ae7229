/*
 * Binds search results of type SearchItem.Contact into rows showing avatar, name, one secondary
 * text, an optional phone, tags, note and spam count. The secondary text is picked from the match
 * fields, company and job. Outside phone search, an empty job or company is replaced by the
 * formatted phone. The phone row appears only in phone search. Clicking a row passes the item to
 * the listener.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SearchContactItemDelegate(
    private val context: Context,
    private val openListener: SearchItemListener,
    private val phoneNumberHelper: PhoneNumberHelper,
) : BindingListAdapter<SearchItem.Contact>() {

    override val layoutId: Int = R.layout.item_search_contact

    /**
     * Created on the first archived row and reused for every later one.
     */
    private val avatarHelper: TextMarker by lazyNone {
        buildArchivedMarker(context)
    }

    override val bindingFactory: (View) -> ViewBinding = ItemSearchContactBinding::bind

    /**
     * Claims a position only when the item there is a SearchItem.Contact.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is SearchItem.Contact
    }

    override fun onBind(position: Int, item: SearchItem.Contact, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemSearchContactBinding> {
            with(contactImage) {
                // Passes true in light mode and false in dark mode.
                applyIconState(item.photo, !this@SearchContactItemDelegate.context.isDarkMode())
            }
            // Names flagged isBigSpamer are drawn in warning_red, others in the normal text color.
            contactNameText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.isBigSpamer) R.color.warning_red else R.color.text,
                )
            )
            contactNameText.apply {
                // The else branch clears compound drawables so a recycled row doesn't keep an
                // earlier row's archived marker.
                if (item.isArchived) setMarker(avatarHelper) else clearCompoundDrawables()
                text = item.name
            }
            // Formatted once and reused for the job and company fallbacks and for the phone-row
            // check.
            val formattedPhoneNumber = phoneNumberHelper.formatNumber(item.phone)
            var isInformationHidden = false
            // Outside phone search an empty job shows the formatted phone instead; company below
            // follows the same rule.
            val directCallValue: CharSequence = if (item.job.isEmpty() && !item.isPhoneSearch) {
                isInformationHidden = true
                wrapUnicode(formattedPhoneNumber)
            } else {
                item.job
            }
            val fieldTextValue: CharSequence = if (item.company.isEmpty() && !item.isPhoneSearch) {
                isInformationHidden = true
                wrapUnicode(formattedPhoneNumber)
            } else {
                item.company
            }

            // In phone search both match values become null or empty, leaving company and job as
            // the candidates.
            val directCallContainerValue: Spanned? = if (item.foundedSimilarField != null && !item.isPhoneSearch) {
                isInformationHidden = true
                item.foundedSimilarField
            } else {
                null
            }

            val similarFieldTextValue: Spanned = if (item.foundedField != null && !item.isPhoneSearch) {
                isInformationHidden = true
                item.foundedField
            } else {
                SpannedString("")
            }

            // Nesting order sets the preference: the similar field first, then the found field,
            // company and finally job.
            val contactFieldValue = directCallContainerValue.orDefaultSpanned(similarFieldTextValue)
                .orDefaultText(fieldTextValue)
                .orDefaultText(directCallValue)
            contactFieldText.text = contactFieldValue

            // The field row is shown only when the chosen text is non-empty.
            contactFieldText.setVisibilityIfNotEmpty(contactFieldValue.toString())
            // the phone row stays hidden for an all-zero number
            contactPhoneText.setVisible(
                item.isPhoneSearch && formattedPhoneNumber != item.name.toString() && !isInformationHidden &&
                    item.phone != "00000000000000000000"
            )
            // Shows item.formattedPhone, a separate field from the helper-formatted number used in
            // the visibility check.
            contactPhoneText.text = item.formattedPhone

            tagsView.setTags(item.tagList)

            noteContainer.setVisible(item.note.isNotEmpty())
            noteText.text = item.note

            // The text is always set, but it is visible only for a count above zero.
            spamCountText.setVisible(item.spamCount > 0)
            spamCountText.text = context.getLocalizedString(R.string.spam_reports_count, item.spamCount)

            // A click anywhere on the row hands this item to openListener.
            setRootSafeClick { openListener.onItemSelected(item) }
        }
    }

    /**
     * Ignores payloads and does a full rebind, so partial-update payloads change nothing.
     */
    override fun onBindViewHolder(
        holder: BindingListAdapter.BindingViewHolder,
        items: List<SearchItem.Contact>,
        position: Int,
        payloads: List<Any?>,
    ) {
        onBindViewHolder(holder, items, position)
    }
}
