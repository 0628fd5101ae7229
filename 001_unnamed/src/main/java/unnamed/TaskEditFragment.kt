/*
 * A screen for editing a single task. It forwards taps to the view model, and it redraws itself
 * from the view model's LiveData and Rx streams, which also open popup lists and confirmation
 * dialogs. Host callbacks are held from onAttach to onDetach. Injected handlers are handed to the
 * view model in onResume and taken back in onPause. Dagger fills the injected fields in onCreate,
 * and observers are registered per view in onViewCreated, so every subscription ends when the view
 * is destroyed.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.bumptech.glide.request.RequestOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject

class TaskEditFragment : BaseViewModelFragment<TaskViewModel>(), HasAndroidInjector, MemberListener {

    override val layoutId = R.layout.fragment_edit_task

    /**
     * Bound from the fragment's view through FragmentEditTaskBinding::bindView, so it may only be
     * read while that view exists, from onViewCreated until the view is destroyed.
     */
    val binding by viewBinding(FragmentEditTaskBinding::bindView)

    /**
     * Set by FragmentInjector.inject in onCreate and returned from androidInjector(), which lets
     * components nested under this fragment find their injector here.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /** The member picked in the picker (pickMemberNavigation) becomes the task's assignee. */
    override fun onMemberSelected(member: TeamMember) = viewModel.onMemberSelected(member)

    /**
     * Given to the view model through onFilterChanged on every resume, and replaced by null on
     * every pause.
     */
    @Inject
    lateinit var taskNavigation: TimePickerLauncher

    /**
     * Run when textView10 is tapped; the pick comes back through onMemberSelected.
     */
    @Inject
    lateinit var pickMemberNavigation: Callback2

    /**
     * Handed to the view model through onSelected for the resumed period only, mirroring
     * taskNavigation.
     */
    @Inject
    lateinit var noteNavigation: TaskResultListener

    @Inject
    lateinit var permission: ContactsPermissionHelper

    @Inject
    lateinit var checkPermissionUseCase: CheckPermissionUseCase

    /**
     * Non-null only while attached to a host that implements ValueHolder; onResume reads its
     * state.
     */
    private var parentCallbacks: ValueHolder? = null
    /**
     * Non-null only while attached to a BoardActions host; routeEvents and getFinishEvent use it,
     * and it is skipped silently when null.
     */
    private var activityCallbacks: BoardActions? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two checks are independent: one host may fill both fields, one of them, or neither.
        if (context is ValueHolder) {
            parentCallbacks = context
        }
        if (context is BoardActions) {
            activityCallbacks = context
        }
    }

    override fun onBackPressed(): Boolean {
        Logger.log(LogLevel.DEBUG, { "edit task fragment onBackPressed" })
        val child = childFragmentManager.findFragmentById(R.id.container)
        child?.let {
            Logger.log(LogLevel.DEBUG, { "isAdded " + it.isAdded })
            // A child that is found but not added goes the same way as no child, to the view
            // model.
            if (it.isAdded) {
                // commit() is asynchronous, so the child leaves on a later main-loop pass, after
                // this method has already returned true.
                childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
            } else viewModel.onBackPressed()
        } ?: viewModel.onBackPressed()
        // The back press is always consumed. An added child in R.id.container is removed first,
        // and only when there is none does the view model's onBackPressed run.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected fields stay unset until this line, so only code from onCreate onward may use
        // them; onAttach, which runs earlier, touches none.
        FragmentInjector.inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping both references keeps the fragment from calling a host it is no longer attached
        // to.
        activityCallbacks = null
        parentCallbacks = null
    }

    override fun onPause() {
        super.onPause()
        // Passing null leaves the view model holding neither handler while the fragment is paused;
        // onResume gives them back in the same order.
        viewModel.onFilterChanged(null)
        viewModel.onSelected(null)
        viewModel.onPause()
        // requireView() is safe to call here because the view outlives onPause.
        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFilterChanged(taskNavigation)
        viewModel.onSelected(noteNavigation)
        viewModel.onResumed()
        // This runs after onResumed on each resume. It is skipped when the host is not a
        // ValueHolder or its state is null.
        parentCallbacks?.getState()?.let(viewModel::onContactPicked)
    }

    /**
     * Toolbar, listeners and observers are set up on each new view, and the observers are bound to
     * viewLifecycleOwner, so a recreated view gets fresh ones instead of duplicates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = binding.toolbar
        setupToolbar(toolbar)
        setupClickListeners()
        observeViewModel()
    }

    /**
     * Only notification permission is checked; the reminder row uses it to choose between opening
     * the menu and asking first.
     */
    private fun isPermissionGranted(): Boolean {
        return checkPermissionUseCase.hasNotificationPermission()
    }

    private fun setupClickListeners() {
        // This picker label and constraintLayout5 use setSafeClickListener, while every other view
        // here uses the plain listener.
        binding.textView10.setSafeClickListener {
            pickMemberNavigation.run()
        }
        binding.imageView19.setOnClickListener {
            viewModel.onAddClicked()
        }
        binding.imageView17.setOnClickListener {
            viewModel.onReminderClicked()
        }
        binding.imageView6.setOnClickListener {
            // imageView6 and imageView8 both lead to the view model's onBackPressed, the same path
            // a system back press takes when no child is in the container.
            viewModel.onBackPressed()
        }
        binding.imageView11.setOnClickListener {
            viewModel.removeContact()
        }
        binding.editText.setTextChangeCallback {
            viewModel.setTitle(it)
        }
        binding.imageView10.setOnClickListener {
            viewModel.toggleImportant()
        }
        binding.imageView7.setOnClickListener {
            viewModel.handleBack()
        }
        binding.imageView14.setOnClickListener {
            viewModel.setupObservers()
        }
        binding.constraintLayout6.setOnClickListener {
            if (isPermissionGranted()) {
                viewModel.showReminderMenu()
            } else {
                // Without notification permission, the menu shows only from the request callback.
                permission.requestNotificationsPermission(requireActivity()) { viewModel.showReminderMenu() }
            }
        }
        binding.imageView16.setOnClickListener {
            viewModel.cancelReminder()
        }
        binding.constraintLayout7.setOnClickListener {
            viewModel.showRepeatMenu()
        }
        binding.imageView18.setOnClickListener {
            viewModel.onNextClicked()
        }
        binding.constraintLayout2.setOnClickListener { viewModel.showDueDateMenu() }
        binding.imageView9.setOnClickListener { viewModel.clearDueDate() }
        // constraintLayout4 and constraintLayout3 both finish with onDone; getTitleText makes
        // exactly one of them visible at a time.
        binding.constraintLayout4.setOnClickListener { viewModel.onDone() }
        binding.constraintLayout3.setOnClickListener { viewModel.onDone() }
        binding.imageView8.setOnClickListener { viewModel.onBackPressed() }
    }

    private fun observeViewModel() {
        // Subscribed on the default scheduler and delivered on the main thread because the handler
        // changes view visibility; true shows the assignee row constraintLayout1.
        // disposeOnDestroyView ends this subscription along with the view.
        viewModel.observeConnection().subscribeOnDefaultObservable().observeOnMain().subscribeWithLogging(LogLevel.DEBUG, " showAssigneeField") {
            binding.constraintLayout1.visibility = if (it) View.VISIBLE else View.GONE
        }.disposeOnDestroyView()

        // true shows linearLayout2 and hides linearLayout3, so exactly one of the two is visible
        // after each emission.
        viewModel.getIsLoading().observe(viewLifecycleOwner) { canSubmit ->
            binding.linearLayout2.setVisible(canSubmit)
            binding.linearLayout3.setVisible(!canSubmit)
        }

        // The value only swaps imageView19's icon between ic_done and ic_save_disable; the tap
        // still calls onAddClicked in both states.
        viewModel.getIsSaveEnabled().observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) binding.imageView19.setImageResource(R.drawable.ic_done)
            else binding.imageView19.setImageResource(R.drawable.ic_save_disable)
        }

        viewModel.getTitleSubject().observe(viewLifecycleOwner) {
            binding.editText.setText(it.value)
        }

        viewModel.getOpenEvent().observe(viewLifecycleOwner) {
            binding.editText.requestFocus()
        }

        // Drives the icon of imageView10, whose tap calls toggleImportant, so each toggle comes
        // back here as a new value.
        viewModel.getIsReminderOn().observe(viewLifecycleOwner) {
            if (it) binding.imageView10.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_important))
            else binding.imageView10.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_not_important))
        }

        viewModel.getTaskStatus().observe(viewLifecycleOwner) {
            // Only NoteStatus.COMPLETED gets the completed icon; every other status shows
            // ic_task_not_completed_base.
            if (it == NoteStatus.COMPLETED) binding.imageView7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_completed))
            else binding.imageView7.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_not_completed_base))
        }

        viewModel.getIsEditable().observe(viewLifecycleOwner) { editing ->
            binding.imageView7.setVisible(editing)
        }

        viewModel.getCallerInfo().observe(viewLifecycleOwner) {
            bindRelationIcon(it)
        }

        // Each emission replaces constraintLayout5's listener, so a tap acts on the latest
        // boardId: non-null opens that board, null calls showLoading. If the activity is not
        // BoardActions, the cast yields null and the tap does nothing.
        viewModel.getCallerName().observe(viewLifecycleOwner) { boardId ->
            binding.constraintLayout5.setSafeClickListener {
                val provider = requireActivity() as? BoardActions
                if (boardId != null) provider?.openBoard(boardId) else provider?.showLoading()
            }
        }

        // Each emission writes the title into textView10 and loads a circle-cropped avatar into
        // imageView1, with the title as name and placeholder text.
        viewModel.observeEvents().subscribeWithLogging(LogLevel.DEBUG, "") { data ->
            binding.textView10.text = data.title
            AvatarLoader.load(
                context = requireContext(),
                imageView = binding.imageView1,
                url = data.thumbnail,
                name = data.title,
                placeholderText = data.title,
                circleCrop = true
            )
        }.disposeOnDestroyView()

        viewModel.getCallerDisplayName().observe(viewLifecycleOwner) { text ->
            binding.textView7.text = text
            // imageView14 is shown only for a non-empty name, so its tap, which calls
            // setupObservers, is only reachable while a caller name is displayed.
            binding.imageView14.setVisible(!text.isNullOrEmpty())
        }

        viewModel.getReminderText().observe(viewLifecycleOwner) { text ->
            binding.textView8.setText(text)
            binding.imageView16.setVisible(!text.isNullOrEmpty())
        }

        // Each new list opens a fresh popup anchored at textView8, and a picked entry goes to
        // onContactClicked.
        viewModel.getAttachedItems().observe(viewLifecycleOwner) { list ->
            showPopupList(list, binding.textView8) { viewModel.onContactClicked(it) }
        }

        viewModel.getCloseEvent().observe(viewLifecycleOwner) {
            // The toast uses the application context, so it does not depend on the activity
            // staying alive after the event.
            Toast.makeText(requireContext().applicationContext, requireActivity().getLocalizedString(R.string.reminder_time_validation), Toast.LENGTH_SHORT)
                .show()
        }

        viewModel.getDueDateText().observe(viewLifecycleOwner) { name ->
            binding.textView3.text = name
            // Same rule as the reminder row: the clear button imageView9 appears only while a due
            // date text is present.
            binding.imageView9.setVisible(!name.isNullOrEmpty())
        }

        viewModel.getThemeColor().observe(viewLifecycleOwner) {
            // A null colour falls back to R.color.main. MULTIPLY tints imageView3, and textView3
            // takes the same colour.
            val color = ContextCompat.getColor(requireContext(), it ?: R.color.main)
            binding.imageView3.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            binding.textView3.setTextColor(color)
        }

        viewModel.getRepeatItems().observe(viewLifecycleOwner) { list ->
            showPopupList(list, binding.textView3) { viewModel.onContactRemoved(it) }
        }

        viewModel.getTitleText().observe(viewLifecycleOwner) { name ->
            val isEmpty = name.isNullOrEmpty()
            binding.constraintLayout4.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.constraintLayout3.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // With an empty or null title, textView5 is left holding its previous text while
            // constraintLayout3 is hidden.
            if (!isEmpty) binding.textView5.text = name
        }

        viewModel.getSinceText().observe(viewLifecycleOwner) {
            binding.textView6.text = it
        }

        viewModel.routeEvents().observe(viewLifecycleOwner) {
            activityCallbacks?.showLoading()
        }

        // The value is destructured into title and thumbnail, which fill textView2 and a
        // circle-cropped avatar in imageView2.
        viewModel.getRepeatSummary().observe(viewLifecycleOwner) { (title, thumbnail) ->
            binding.textView2.text = title
            AvatarLoader.load(
                context = requireContext(),
                imageView = binding.imageView2,
                url = thumbnail,
                name = title,
                placeholderText = title,
                circleCrop = true,
            )
        }

        viewModel.getIsDeletable().observe(viewLifecycleOwner) {
            binding.linearLayout1.setVisible(it)
        }

        viewModel.getFinishEvent().observe(viewLifecycleOwner) {
            activityCallbacks?.refresh()
        }

        viewModel.getReminderEvent().observe(viewLifecycleOwner) {
            // The dialog itself, not this event, starts the delete, and only when the user
            // confirms.
            showDeleteDialog()
        }

        viewModel.getDiscardEvent().observe(viewLifecycleOwner) {
            showDiscardDialog()
        }

        // Every entry is cast to ContactItem4.Item when picked, so a list holding any other kind
        // throws ClassCastException on click.
        viewModel.getReminderItems().observe(viewLifecycleOwner) { list ->
            showPopupList(list, binding.textView9) { viewModel.onItemClicked(it as ContactItem4.Item) }
        }

        viewModel.getRepeatText().observe(viewLifecycleOwner) { label ->
            binding.textView9.text = label
            binding.imageView18.setVisible(!label.isNullOrEmpty())
            // Only null hides constraintLayout7; an empty label hides just imageView18, and this
            // observer never sets the row back to VISIBLE.
            if (label == null) {
                binding.constraintLayout7.visibility = View.GONE
            }
        }
    }

    /**
     * Three AvatarSource kinds change the views: a URL loads into imageView15, falling back to
     * ic_contact if loading fails; an initial shows frameLayout1 with textView1; Empty shows
     * ic_contact. A null value matches no branch and leaves both views as they were.
     */
    fun bindRelationIcon(relationIcon: AvatarSource?) {
        if (relationIcon is AvatarSource.UrlIcon) {
            binding.imageView15.setVisibility(View.VISIBLE)
            binding.frameLayout1.setVisibility(View.GONE)

            Glide.with(binding.imageView15)
                .load(relationIcon.url)
                .apply(RequestOptions().error(R.drawable.ic_contact))
                .into(binding.imageView15)
        } else if (relationIcon is AvatarSource.Initial) {
            binding.imageView15.setVisibility(View.GONE)
            binding.frameLayout1.setVisibility(View.VISIBLE)
            binding.textView1.setText(relationIcon.initial)
        } else if (relationIcon is AvatarSource.Empty) {
            binding.imageView15.setVisibility(View.VISIBLE)
            binding.frameLayout1.setVisibility(View.GONE)
            binding.imageView15.setImageResource(R.drawable.ic_contact)
        }
    }


    /**
     * Each call builds and shows a new window, so every emission from an observer opens its own
     * popup. Rows show each item through ArrayAdapter, and picking row position calls onClick with
     * popupList[position] and then dismisses.
     */
    fun <T> showPopupList(popupList: List<T>, popupAnchorView: View, onClick: (T) -> Unit) {
        val listPopupWindow = ListPopupWindow(requireContext())
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_popup))
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, popupList)
        // In RTL layouts the popup is shifted so that it stays aligned with the anchor's end
        val horizontalOffset = if (popupAnchorView.layoutDirection == View.LAYOUT_DIRECTION_RTL && popupAnchorView.width > 600) popupAnchorView.width - 600 else 0

        listPopupWindow.apply {
            // Modal, so an outside touch dismisses the popup instead of passing through;
            // INPUT_METHOD_NOT_NEEDED keeps the keyboard from opening for it.
            isModal = true
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                onClick(popupList[position])
                listPopupWindow.dismiss()
            }
            anchorView = popupAnchorView
            // Fixed at 600 pixels regardless of the anchor's width; the offset below is computed
            // against this same number.
            width = 600
            // Example: an RTL anchor 900 pixels wide gives an offset of 900 − 600 = 300; in LTR,
            // or for an anchor at most 600 wide, the offset is 0.
            setHorizontalOffset(horizontalOffset)
            setDropDownGravity(Gravity.START)
            show()
        }
    }

    /**
     * Cancel only closes the dialog, and delete_action calls onDeleteClicked, which is the single
     * route to deletion from this screen.
     */
    fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(requireActivity().getLocalizedString(R.string.delete_task))
            .setMessage(requireActivity().getLocalizedString(R.string.delete_task_question))
            .setNegativeButton(requireActivity().getLocalizedString(R.string.cancel_action)) { _, _ ->
            }
            .setPositiveButton(requireActivity().getLocalizedString(R.string.delete_action)) { _, _ ->
                viewModel.onDeleteClicked()
            }
            .show()
    }

    /**
     * Both buttons reach the view model: cancel_action calls onClearClicked and discard calls
     * onClose. Closing the dialog any other way calls neither.
     */
    fun showDiscardDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(requireActivity().getLocalizedString(R.string.discard_task))
            .setMessage(requireActivity().getLocalizedString(R.string.discard_task_question))
            .setNegativeButton(requireActivity().getLocalizedString(R.string.cancel_action)) { _, _ ->
                viewModel.onClearClicked()
            }
            .setPositiveButton(requireActivity().getLocalizedString(R.string.discard)) { _, _ ->
                viewModel.onClose()
            }
            .show()
    }
}
