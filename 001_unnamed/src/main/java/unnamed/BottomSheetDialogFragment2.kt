/*
 * Bottom sheet with three create actions: task, contact and proposal. Each action dismisses the
 * sheet and then calls the injected router. onCreateView injects dependencies and inflates the
 * layout itself. It also tints the dialog's navigation bar and gives each item's top view a shared
 * rounded outline, while the item itself clips to its outline. onViewCreated then wires the click
 * handlers through the view-binding delegate, which binds the view inflated earlier. The sheet
 * always asks to be expanded, since the flag is never reassigned.
 */
package unnamed

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import javax.inject.Inject

class BottomSheetDialogFragment2 : BottomSheetFragment() {


    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    private val binding: FragmentMainBottomSheetBinding by
        fragmentViewBindingDelegate(bindingFactory = FragmentMainBottomSheetBinding::bind)

    private var expanded = true


    /**
     * The unused view parameter lets this be passed as a function reference to
     * setSafeClickListener. Dismissing first closes the sheet before navigation starts.
     */
    private fun onTaskClicked(view: View) {
        dismiss()
        activityNavigation.openTaskEditor()
    }

    private fun onContactClicked(view: View) {
        dismiss()
        activityNavigation.createContact()
    }

    private fun onProposalClicked(view: View) {
        dismiss()
        activityNavigation.openProposalEditor(projectUuid = null)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs before the view is built, so activityNavigation is set before any click
        // handler wired in onViewCreated can use it.
        FragmentInjector.inject(this)
        return inflater.inflate(R.layout.fragment_main_bottom_sheet, container, false).apply {
            // If there is no dialog or window yet, the navigation bar colour is left unchanged.
            this@BottomSheetDialogFragment2.dialog?.window?.let { window ->
                window.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.bottom_navigation)
            }
            // One provider is shared by all three top views. It builds the rect from each view's
            // own size whenever the outline is requested.
            val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = requireContext().resources.getDimension(R.dimen.margin_p_normal)
                    // Top and bottom are both shifted up by margin_xsmall, so the rect keeps the
                    // view's height but starts above it. For example, height 100 and margin 4 give
                    // top -4 and bottom 96.
                    outline.setRoundRect(
                        0,
                        0 - requireContext().resources.getDimensionPixelSize(R.dimen.margin_xsmall),
                        view.width,
                        view.height - requireContext().resources.getDimensionPixelSize(R.dimen.margin_xsmall),
                        radius
                    )
                    // Outline alpha controls how opaque the shadow cast from this outline is
                    // drawn.
                    outline.alpha = 0.7f
                }
            }
            val proposal = findViewById<View>(R.id.add_proposal_item)
            // The item clips to its own default outline, not to the shared rounded one set on its
            // top view.
            proposal.clipToOutline = true
            val proposalOutside = findViewById<View>(R.id.add_proposal_item_top)
            proposalOutside.outlineProvider = outlineProvider
            val contact = findViewById<View>(R.id.add_contact_item)
            contact.clipToOutline = true
            val contactOutside = findViewById<View>(R.id.add_contact_item_top)
            contactOutside.outlineProvider = outlineProvider
            val task = findViewById<View>(R.id.add_task_item)
            task.clipToOutline = true
            val taskOutside = findViewById<View>(R.id.add_task_item_top)
            taskOutside.outlineProvider = outlineProvider
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addTaskItem.setSafeClickListener(body = ::onTaskClicked)
        binding.addContactItem.setSafeClickListener(body = ::onContactClicked)
        binding.addProposalItem.setSafeClickListener(body = ::onProposalClicked)
    }

    override fun shouldExpand(): Boolean {
        return expanded
    }
}
