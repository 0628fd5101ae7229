/*
 * Backs the business-description field of the business card edit list. It sets the hint and length
 * limit on an EditText, reports edits and taps to the view model, and rebinds each time the view
 * model's descriptionItem emits. It builds on BusinessDetailsEditItem and overrides its layout,
 * binding factory and edit-text setup.
 */
package unnamed

import android.view.MotionEvent
import android.widget.EditText
import com.tormetia.leader.R

class BusinessDescriptionItem(
    viewModel: BusinessCardViewContract
) : BusinessDetailsEditItem<ContactField.BusinessDescription>(viewModel) {
    override val layoutId: Int = R.layout.item_business_description
    override val bindingFactory = ItemBusinessDescriptionBinding::bind
    override val inputType: Int = 1
    override val hintResId: Int = R.string.business_card_business_description
    override val maxLength = 1000

    override fun bindText(editText: EditText, text: String?) {
        super.bindText(editText, text)
        // Runs after the base binding has set the text and moves the cursor to position 0, so
        // editing starts at the beginning of the description.
        editText.setSelection(0)
    }

    override fun onTextChanged(text: String?) = viewModel.onDescriptionChanged(text)

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.BusinessDescription
    }

    override fun onBind(
        position: Int,
        item: ContactField.BusinessDescription,
        viewHolder: BindingListAdapter.BindingViewHolder,
        payloads: List<Any>
    ) {
        super.onBind(position, item, viewHolder)

        // A new observation of descriptionItem is registered on every bind of this item.
        observe(viewModel.descriptionItem) { bindItem(it, viewHolder) }
    }

    override fun setupEditText(editText: EditText) {
        val originalHint = editText.context.getText(hintResId)
        // When usesHintFormat is set, the hint string is passed through createRequiredHint.
        // Otherwise the plain resource text is used as it is.
        editText.hint = if (usesHintFormat) {
            createRequiredHint(editText.context, originalHint.toString())
        } else {
            originalHint
        }

        editText.setOnTouchListener { view, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                view.performClick()
            }

            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor. performClick only adds a click when the finger lifts.
            return@setOnTouchListener false
        }

        // Because of the touch listener above, a tap both focuses the field and calls onDescriptionClicked.
        editText.setSafeClickListener { viewModel.onDescriptionClicked() }
    }
}
