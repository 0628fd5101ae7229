/*
 * Builds the SIM selection dialog. It inflates a titled list layout and fills it with a
 * SimCardAdapter tied to the same dialog. The view is then set as the dialog's custom view,
 * without vertical padding, and the overlay window setting is applied before the dialog is
 * returned.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.tormetia.leader.R

object SimCardChooser {

    fun createSimCardDialog(
        context: Context,
        phoneNumberHelper: PhoneNumberHelper,
        items: List<SimCard>,
        applicationOverlay: Boolean,
        onSelected: (Dialog, Int, SimCard) -> Unit,
    ): Dialog {
        val dialog = MaterialDialog(context)
        // The null parent is used because the view is attached through customView.
        val view = context.layoutInflater.inflate(R.layout.dialog_choose_sim_card, null)
        val binding = ListWithTitleBinding.bind(view)

        // The adapter gets the dialog so that a row tap can hand it to onSelected and, when
        // allowed, dismiss it.
        val adapter = SimCardAdapter(dialog, phoneNumberHelper, items, onSelected)

        binding.apply {
            title.text = context.getLocalizedString(R.string.choose_sim_for_this_call)
            list.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
        dialog.customView(null, view, noVerticalPadding = true)

        return dialog.applyOverlayWindow(applicationOverlay)
    }
}
