/*
 * Renders a ContactField.PersonUrl as an editable text row. isForViewType claims only positions
 * that hold that type, and the constructor's viewModel receives the edits.
 */
package unnamed

import android.text.InputType
import android.view.View
import com.tormetia.leader.R

class WebsiteFieldDelegate2(viewModel: BusinessCardViewContract) : EditableTextItem<ContactField.PersonUrl>(
        viewModel) {

    /**
     * The bitwise or joins the text class with its URI variation, giving a keyboard suited to web
     * addresses.
     */
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

    override val titleRes = R.string.website_field

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.PersonUrl
    }

    /**
     * Each edit goes to onPersonUrlChanged with this item's list position.
     */
    override fun onValueChanged(view: View, text: String?, position: Int) {
        viewModel.onPersonUrlChanged(text, position)
    }
}
