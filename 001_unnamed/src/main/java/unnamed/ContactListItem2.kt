/*
 * A sealed list-row model with one variant, Contact, which carries the text, photo state and tags
 * for one contact row.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.text.Spanned

sealed class ContactListItem2 {
    /**
     * Text fields are Spanned, so spans travel with the text; foundedField and foundedSimilarField
     * are the only nullable ones.
     */
    data class Contact(
        val contactUuid: String,
        val phone: String,
        val formattedPhone: Spanned,
        val phoneList: List<String>,
        val photo: IconState,
        val name: Spanned,
        val job: Spanned,
        val company: Spanned,
        val isBigSpamer: Boolean,
        val note: String,
        val spamCount: Int,
        val tagList: List<TagItem>,
        val isPhoneSearch: Boolean,
        val jobAtCompany: Spanned,
        val foundedField: Spanned?,
        val foundedSimilarField: Spanned?
    ) : ContactListItem2()
}
