/*
 * Adds a reaction to the after-call job title page: when the view model reports a title update,
 * the keyboard closes, the cursor moves to the end of the edited text and a confirmation toast
 * appears.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class JobTitleUpdateDelegate(fragment: Fragment, private val context: Context) : AfterCallPageView<JobTitleContract>(fragment) {

    override fun createView(): View {

        val view = super.createView()

        viewModel.titleUpdated().observe(this) { onJobTitleUpdated(view, it) }

        return view
    }

    private fun onJobTitleUpdated(view: View, unit: Unit) {
        KeyboardHelper.hide(binding.suggestedEditText)
        binding.suggestedEditText.setSelection(binding.suggestedEditText.text.length)
        val message = context.getString(R.string.job_title_update_msg)
        view.showToastAndReturn(message)
    }

}
