/*
 * Multi-choice dialog listing SIM cards, built from a list of items passed through its arguments.
 * It injects its dependencies when it creates its Dialog. It then installs a row binder that
 * labels each row with its slot number, provider name and formatted phone number.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.tormetia.leader.R
import javax.inject.Inject

class SimCardSelectionDialog : MultiChoiceDialogFragment<SimCard>() {
    companion object Factory {
        /**
         * The state is copied into an ArrayList because putParcelableArrayList takes one, and it
         * is stored under KEY_STATE.
         */
        fun create(state: List<ListItem2>): SimCardSelectionDialog {
            val dialog = SimCardSelectionDialog()
            val args = Bundle()
            val stateItems = ArrayList(state)
            args.putParcelableArrayList("KEY_STATE", stateItems)
            dialog.arguments = args
            return dialog
        }
    }

    override var titleRes: Int? = R.string.settings_sim_card

    override var iconRes: Int? = R.layout.item_sim_card_selection

    override var itemClickListener: ((SelectableViewHolder<SimCard>, Int) -> Unit)? = null

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection runs first so phoneNumberHelper is set before the binder below formats any
        // number.
        FragmentInjector.inject(this)
        itemClickListener = adapterLazy.value
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Built once, on first access in onCreateDialog. The slot label is one-based, so position 0
     * shows "SIM 1" and position 1 shows "SIM 2".
     */
    private val adapterLazy = lazyNone {
        bindSimCard@{ holder: SelectableViewHolder<SimCard>, position: Int ->
            val itemView = holder.itemView
            val state = holder.adapter.items[position]

            itemView.findViewById<TextView>(R.id.sim_card_title).text = "SIM ${position + 1}"
            itemView.findViewById<TextView>(R.id.sim_card_provider).text = state.displayName
            // With no number, formatNumber is never called and the text is set to null.
            itemView.findViewById<TextView>(R.id.sim_card_number).text = state
                .phoneNumber
                ?.run { phoneNumberHelper.formatNumber(this) }

        }
    }
}
