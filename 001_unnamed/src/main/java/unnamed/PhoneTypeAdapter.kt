/*
 * Drives the phone rows of a business-card editor. It supplies labels for the PhoneType picker and
 * sends text and type edits to the view model along with the row position. A row is handled when
 * its item is ContactField.Phone. The first phone row is reported as hidden, which changes its
 * default selection.
 */
package unnamed

import ai.sync.calls.businesscard.data.PhoneType
import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.text.InputType
import com.tormetia.leader.R

class PhoneTypeAdapter(
    private val context: Context,
    viewModel: BusinessCardViewContract
) : BaseMultiChoiceAdapter<PhoneType, ContactField.Phone>(viewModel) {

    private val viewType: Int = InputType.TYPE_CLASS_PHONE
    private val titleRes: Int = R.string.phone

    fun getLabelRes(phone: PhoneType): Int {
        return when (phone) {
            PhoneType.Mobile -> R.string.mobile
            PhoneType.Landline -> R.string.land_line
            PhoneType.Fax -> R.string.fax
            PhoneType.Other -> R.string.other_label
        }
    }

    override fun onItemSelected(position: Int, type: PhoneType) {
        viewModel.onPhoneTypeChanged(type, position)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactField.Phone

    override fun onTextChanged(text: String?, position: Int) {
        ErrorLogger.logDebug("BC", "onDataChanged : $text on $position")
        viewModel.onPhoneChanged(text, position)
    }

    /**
     * The first phone is the mandatory field.
     */
    override fun isFieldHidden(position: Int): Boolean = viewModel.isFirstPhone(position)

    override val emptyLabelRes: Int get() = titleRes

    override fun getDefaultSelection(position: Int, includeMandatory: Boolean): Int {
        if (includeMandatory && isFieldHidden(position)) {
            // When mandatory rows are included, a hidden row gets an index one past the last
            // option instead of the Mobile index.
            return getOptions(context).size
        }
        return PhoneType.values().indexOf(PhoneType.Mobile)
    }

    override val inputType: Int get() = viewType

    /**
     * Labels follow PhoneType declaration order, so a selection index matches the enum value at
     * that position.
     */
    override fun getOptions(context: Context): List<String> = PhoneType.values().map { getLabelRes(it) }.map { it.resolveString(context) }
}
