/*
 * After-call page with a name field limited to 25 characters. Each suggested-name update focuses
 * the field with the keyboard, moves the cursor to the end and shows a toast.
 */
package unnamed

import android.content.Context
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class NameSuggestionView(
    fragment: Fragment,
    private val context: Context
) : AfterCallPageView<ContractExtension>(fragment) {

    init {
        binding.suggestedEditText.filters = arrayOf(InputFilter.LengthFilter(25))
    }

    private fun showSuggestedName(
        view: View,
        unit: Unit
    ) {
        KeyboardHelper.showKeyboard(binding.suggestedEditText)
        binding.suggestedEditText.setSelection(binding.suggestedEditText.text.length)
        view.showToastAndReturn(context.getString(R.string.suggested_name_update_msg))
    }

    override fun createView(): View {
        val view= super.createView()
        // The observer is tied to this view's lifecycle and is registered each time createView
        // runs.
        viewModel.suggestedNameUpdates().observe(this){
            showSuggestedName(view, it)
        }
        return view
    }
}
