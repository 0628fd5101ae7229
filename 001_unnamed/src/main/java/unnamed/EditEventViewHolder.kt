package unnamed

import android.widget.EditText
import androidx.viewbinding.ViewBinding

/** A contact form row's holder: its field's typed text goes into the bound item through [textWatcher]. */
class EditEventViewHolder(
    binding: ViewBinding,
    onCreated: (ViewBinding) -> Unit,
    val textWatcher: ClearButtonTextWatcher,
    editText: EditText,
) : BindingListAdapter.BindingViewHolder(binding, onCreated) {

    init {
        editText.addTextChangedListener(textWatcher)
    }
}
