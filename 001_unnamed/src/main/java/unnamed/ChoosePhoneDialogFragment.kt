/*
 * Shows a dialog that lists a contact's phone numbers, with a "remember" checkbox, and tells the
 * parent fragment about a pick, a cancel or a dismiss when that parent implements
 * ChoosePhoneListener. newInstance packs the contact and the ChooseFor value into the fragment's
 * arguments, and the two private getters read them back on each access, so the fragment must be
 * built through newInstance. onCreateDialog builds a MaterialDialog with a custom view holding a
 * PhoneAdapter. The adapter's click callback sends the chosen number, the checkbox state and
 * chooseFor. The adapter then closes the dialog itself when auto-dismiss is on and there are no
 * action buttons.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.actions.hasActionButtons

class ChoosePhoneDialogFragment : DialogFragment() {

    /**
     * Events go only to parentFragment, through a safe cast, so a host activity or a parent
     * without this interface gets no calls.
     */
    interface ChoosePhoneListener {
        fun onPhoneDialogCancelled(dialog: DialogFragment)

        fun onPhoneDialogDismissed(dialog: DialogFragment)

        fun onPhoneSelected(
            dialog: DialogFragment,
            contactInfo: ContactInfo3,
            selectedPhone: PhoneNumberInfo,
            remember: Boolean,
            chooseFor: ProposalListener.ChooseFor
        )
    }

    /**
     * This reads the arguments again on every access. The !! throws if the bundle has no contact
     * under this key.
     */
    private val contactInfo: ContactInfo3
        get() = requireArguments().getParcelable<ContactInfo3>(EXTRA_CONTACT_INFO)!!

    private val chooseFor: ProposalListener.ChooseFor
        get() = requireArguments().getSerializable(EXTRA_CHOOSE_FOR) as ProposalListener.ChooseFor

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireActivity())
        val contactInfo = this.contactInfo

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.view_choose_phone, null)

        val binding = ViewChoosePhoneBinding.bind(view)

        // The lambda ignores d and phone and looks the number up again by idx in
        // contactInfo.phones, which matches because the adapter holds that same list. The checkbox
        // is read at click time, so the latest toggle is what gets sent.
        val phonesAdapter = PhoneAdapter(dialog, contactInfo.phones) { d, idx, phone ->
            (parentFragment as? ChoosePhoneListener)?.onPhoneSelected(
                this,
                contactInfo,
                contactInfo.phones[idx],
                binding.rememberCheck.isChecked,
                chooseFor
            )
        }

        binding.phonesList.apply {
            attach(dialog)
            layoutManager = LinearLayoutManager(dialog.windowContext)
            adapter = phonesAdapter
        }

        binding.description.text = getString(R.string.choose_number_to_contact, contactInfo.name)

        // Tapping anywhere on the row flips the checkbox, not only the box itself.
        binding.rememberRow.setOnClickListener { binding.rememberCheck.toggle() }

        dialog.customView(null, view, scrollable = false, noVerticalPadding = true, horizontalPadding = false)

        return dialog
    }

    /**
     * A cancel is also followed by onDismiss, so a listener can get both calls for one close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (parentFragment as? ChoosePhoneListener)?.onPhoneDialogCancelled(this)
    }

    /**
     * This also runs after the adapter's automatic dismiss, so onPhoneSelected arrives before this
     * call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? ChoosePhoneListener)?.onPhoneDialogDismissed(this)
    }

    class PhoneAdapter(
        val dialog: MaterialDialog,
        val items: List<PhoneNumberInfo>,
        val onItemClicked: (MaterialDialog, Int, PhoneNumberInfo) -> Unit
    ) : RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder>() {

        class PhoneViewHolder(
            val binding: ItemPhoneBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
            val binding = ItemPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhoneViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
            val binding = holder.binding
            val item = items[position]
            binding.type.text = item.type.name
            binding.number.text = item.phone
            // The lambda captures position and item as they were at this bind.
            binding.setRootSafeClick { view ->
                onItemClicked(dialog, position, item)
                // Close after a pick unless the dialog waits for an action button
                if (dialog.autoDismissEnabled && !dialog.hasActionButtons()) {
                    dialog.dismiss()
                }
            }
        }

    }

    companion object Factory {

        fun newInstance(
            contactInfo: ContactInfo3,
            chooseFor: ProposalListener.ChooseFor
        ) = ChoosePhoneDialogFragment().apply {
            // bundleOf stores ContactInfo3 and ChooseFor by their runtime types, and the getters
            // read them back with getParcelable and getSerializable.
            arguments = bundleOf(
                EXTRA_CONTACT_INFO to contactInfo,
                EXTRA_CHOOSE_FOR to chooseFor
            )
        }

        private const val EXTRA_CONTACT_INFO = "key-contact-info"
        private const val EXTRA_CHOOSE_FOR = "key-choose-for"
    }
}
