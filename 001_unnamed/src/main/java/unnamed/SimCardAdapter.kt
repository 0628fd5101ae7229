/*
 * Lists SIM cards inside a MaterialDialog and reports taps. Each row shows a numbered label, a
 * tint picked by position, the optional display name and a formatted number. A tap passes the
 * dialog, position and card to the callback and may then close the dialog.
 */
package unnamed

import android.app.Dialog
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.hasActionButtons

class SimCardAdapter(
    private val dialog: MaterialDialog,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val items: List<SimCard>,
    private val onClicked: (Dialog, Int, SimCard) -> Unit,
) : RecyclerView.Adapter<SimCardViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimCardViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        binding.icon.setBackgroundTintRes(CardListBuilder.colorAt(position))
        // Labels count from one: position 0 shows SIM 1.
        binding.title.text = "SIM ${position + 1}"
        binding.provider.apply {
            // The provider line is hidden when the display name is null or blank.
            isVisible = !item.displayName.isNullOrBlank()
            text = item.displayName
        }
        // A null phone number leaves the field empty, and the formatter is not called.
        binding.number.text = item.phoneNumber?.let(phoneNumberHelper::formatNumber)
        binding.setRootSafeClick {
            onClicked(dialog, position, item)
            // The dialog closes itself only when auto-dismiss is on and it has no action buttons.
            // Otherwise closing is left to the callback or the buttons.
            if (dialog.autoDismissEnabled && !dialog.hasActionButtons()) {
                dialog.dismiss()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimCardViewHolder {
        val binding = SimCardItemBinding.inflate(parent.context.layoutInflater, parent, false)
        return SimCardViewHolder(binding)
    }
}
