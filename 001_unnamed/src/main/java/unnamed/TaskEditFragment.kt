package unnamed

import ai.sync.calls.App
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
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject

class TaskEditFragment : BaseViewModelFragment<ViewModelContract>(), HasAndroidInjector {

    override val layoutId = R.layout.fragment_edit_task

    /**
     * Bound from requireView(), so it may only be read while the view exists.
     */
    val binding by viewBinding { FragmentEditTaskBinding.bindView(requireView()) }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var taskNavigation: TimePickerLauncher

    @Inject
    lateinit var pickMemberNavigation: PickMemberNavigator

    @Inject
    lateinit var noteNavigation: TaskResultListener

    @Inject
    lateinit var permission: ContactsPermissionHelper

    @Inject
    lateinit var checkPermissionUseCase: CheckPermissionUseCase

    private var parentCallbacks: MeetStoryPickerHolder? = null
    private var activityCallbacks: BoardNameProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each callback is kept only if the host implements that interface. Otherwise it stays
        // null and every ?. call on it does nothing.
        if (context is MeetStoryPickerHolder) {
            parentCallbacks = context
        }
        if (context is BoardNameProvider) {
            activityCallbacks = context
        }
    }

    override fun onBackPressed(): Boolean {
        Logger.log(LogLevel.DEBUG, { "edit task fragment onBackPressed" })
        val child = childFragmentManager.findFragmentById(R.id.container)
        child?.let {
            Logger.log(LogLevel.DEBUG, { "isAdded " + it.isAdded })
            if (it.isAdded) {
                childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commit()
            } else viewModel.onReady()
        } ?: viewModel.onReady()
        // The back press is always consumed. An added child in R.id.container is removed first,
        // and only when there is none does onReady run.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The @Inject fields are lateinit. Reading one before this call throws
        // UninitializedPropertyAccessException, so injection must come before onViewCreated and
        // onResume use them.
        FragmentInjector.inject(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment does not keep a reference to the old host.
        activityCallbacks = null
        parentCallbacks = null
    }

    override fun onPause() {
        super.onPause()
        // These are cleared on every pause and handed in again by onResume, so the view model
        // holds them only while the fragment is resumed.
        viewModel.onFilterChanged(null)
        viewModel.onOptionSelected(null)
        viewModel.onPause()
        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFilterChanged(taskNavigation)
        viewModel.onOptionSelected(noteNavigation)
        viewModel.onLoad()
        // This runs after onLoad on each resume. It is skipped when the host is not a
        // MeetStoryPickerHolder or its state is null.
        parentCallbacks?.state?.let(viewModel::onRelationSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = binding.toolbar
        setupToolbar(toolbar)
        setupClickListeners()
        observeViewModel()
    }

    private fun isPermissionGranted(): Boolean {
        return checkPermissionUseCase.hasNotificationPermission()
    }

    private fun setupClickListeners() {
        setSafeClickListener(binding.assigneeName) {
            pickMemberNavigation.run()
        }
        binding.saveButton.setOnClickListener {
            viewModel.onAddClicked()
        }
        binding.deleteButton.setOnClickListener {
            viewModel.onSaveClicked()
        }
        binding.backButton.setOnClickListener {
            viewModel.onReady()
        }
        binding.dateButton.setOnClickListener {
            viewModel.onRefresh()
        }
        binding.titleInput.setTextChangeCallback {
            viewModel.setTitle(it)
        }
        binding.importantButton.setOnClickListener {
            viewModel.onClear()
        }
        binding.statusIcon.setOnClickListener {
            viewModel.handleBack()
        }
        binding.clearDateButton.setOnClickListener {
            viewModel.onRetry()
        }
        binding.reminderButton.setOnClickListener {
            if (isPermissionGranted()) {
                viewModel.onInit()
            } else {
                // Without notification permission, onInit runs only from the request callback.
                permission.requestNotificationsPermission(requireActivity()) { viewModel.onInit() }
            }
        }
        binding.clearReminderButton.setOnClickListener {
            viewModel.onSecondaryAction()
        }
        binding.itemButton.setOnClickListener {
            viewModel.onCancel()
        }
        binding.clearItemButton.setOnClickListener {
            viewModel.onNextClicked()
        }
        binding.colorButton.setOnClickListener { viewModel.onPrimaryAction() }
        binding.clearColorButton.setOnClickListener { viewModel.onSubmit() }
        binding.addNoteButton.setOnClickListener { viewModel.onDone() }
        binding.noteLayout.setOnClickListener { viewModel.onDone() }
        binding.menuButton.setOnClickListener { viewModel.onBackPressed() }
    }

    private fun observeViewModel() {
        // The work runs off the main thread, but the result is delivered on main because it
        // changes view visibility. The subscription is disposed with the view.
        disposeOnDestroyView(viewModel.observeConnection().subscribeOnDefault().observeOnMain().subscribeWithLogging(LogLevel.DEBUG, " showAssigneeField") {
            binding.assigneeField.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.isSaveEnabled.observe(this) { canSubmit ->
            binding.enabledLayout.setVisible(canSubmit)
            binding.disabledLayout.setVisible(!canSubmit)
        }

        viewModel.isEmpty.observe(this) { isEmpty ->
            if (isEmpty) binding.saveButton.setImageResource(R.drawable.ic_done)
            else binding.saveButton.setImageResource(R.drawable.ic_save_disable)
        }

        viewModel.errorMessages.observe(this) {
            binding.titleInput.setText(it.value)
        }

        viewModel.navigationEvents.observe(this) {
            binding.titleInput.requestFocus()
        }

        viewModel.isChecked.observe(this) {
            if (it) binding.importantButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_important))
            else binding.importantButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_not_important))
        }

        viewModel.state.observe(viewLifecycleOwner) {
            if (it == NoteStatus.COMPLETED) binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_completed))
            else binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_task_not_completed_base))
        }

        viewModel.isEditing.observe(this) { editing ->
            binding.statusIcon.setVisible(editing)
        }

        viewModel.selectedItem.observe(this) {
            bindRelationIcon(it)
        }

        viewModel.boardId.observe(this) { boardId ->
            setSafeClickListener(binding.boardLayout) {
                val provider = requireActivity() as? BoardNameProvider
                if (boardId != null) provider?.openBoard(boardId) else provider?.showLoading()
            }
        }

        // Disposed with the view, since the handler writes into binding.
        disposeOnDestroyView(viewModel.observeEvents().subscribeWithLogging(LogLevel.DEBUG, "") { data ->
            binding.assigneeName.text = data.title
            AvatarLoader.load(
                context = requireContext(),
                avatarView = binding.assigneeAvatar,
                avatarUrl = data.thumbnail,
                avatarText = data.title,
                titleText = data.title,
                imageCache = App.imageCache(),
                isCircle = true
            )
        })

        viewModel.subtitle.observe(this) { text ->
            binding.dateText.text = text
            // The clear button is shown only when there is text to clear.
            binding.clearDateButton.setVisible(!text.isNullOrEmpty())
        }

        viewModel.searchQuery.observe(this) { text ->
            binding.reminderText.setText(text)
            binding.clearReminderButton.setVisible(!text.isNullOrEmpty())
        }

        viewModel.contactsFlow.observe(this) { list ->
            showPopupList(list, binding.reminderText) { viewModel.onContactClicked(it) }
        }

        viewModel.dismissEvents.observe(this) {
            Toast.makeText(requireContext().applicationContext, requireActivity().getLocalizedString(R.string.reminder_time_validation), Toast.LENGTH_SHORT)
                .show()
        }

        viewModel.description.observe(this) { name ->
            binding.colorText.text = name
            binding.clearColorButton.setVisible(!name.isNullOrEmpty())
        }

        viewModel.count.observe(this) {
            // A null resource falls back to R.color.main. MULTIPLY tints the icon with that color.
            val color = ContextCompat.getColor(requireContext(), it ?: R.color.main)
            binding.colorIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            binding.colorText.setTextColor(color)
        }

        viewModel.contacts.observe(this) { list ->
            showPopupList(list, binding.colorText) { viewModel.onContactRemoved(it) }
        }

        viewModel.note.observe(this) { name ->
            val isEmpty = name.isNullOrEmpty()
            // An empty or null note shows the add button in place of the note layout. The text is
            // only overwritten for a non-empty note.
            binding.addNoteButton.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.noteLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
            if (!isEmpty) binding.noteText.text = name
        }

        viewModel.address.observe(this) {
            binding.infoText.text = it
        }

        viewModel.routeEvents.observe(this) {
            activityCallbacks?.showLoading()
        }

        viewModel.titleAndSubtitle.observe(this) { (title, thumbnail) ->
            binding.contactName.text = title
            AvatarLoader.load(
                context = requireContext(),
                avatarView = binding.contactAvatar,
                avatarUrl = thumbnail,
                avatarText = title,
                titleText = title,
                imageCache = null,
                isCircle = true,
            )
        }

        viewModel.isVisible.observe(this) {
            binding.contactLayout.setVisible(it)
        }

        viewModel.toastEvents.observe(this) {
            activityCallbacks?.refresh()
        }

        viewModel.showEvents.observe(this) {
            showDeleteDialog()
        }

        viewModel.closeEvents.observe(this) {
            showDiscardDialog()
        }

        // Every entry is cast to ContactItem.Item when picked, so a list holding any other kind
        // throws ClassCastException on click.
        viewModel.items.observe(this) { list ->
            showPopupList(list, binding.itemText) { viewModel.onItemClicked(it as ContactItem.Item) }
        }

        viewModel.hint.observe(this) { label ->
            binding.itemText.text = label
            binding.clearItemButton.setVisible(!label.isNullOrEmpty())
            // The item button is only ever hidden here. Nothing in this fragment makes it visible
            // again.
            if (label == null) {
                binding.itemButton.visibility = View.GONE
            }
        }
    }

    /**
     * A null value, or any AvatarSource other than these three, leaves the views as they were.
     */
    fun bindRelationIcon(relationIcon: AvatarSource?) {
        if (relationIcon is AvatarSource.UrlIcon) {
            binding.relationImage.setVisibility(View.VISIBLE)
            binding.relationInitialsLayout.setVisibility(View.GONE)

            // If loading the url fails, Glide shows ic_contact instead.
            Glide.with(binding.relationImage)
                .load(relationIcon.url)
                .apply(ContactImageOptions.create().errorImage(R.drawable.ic_contact))
                .into(binding.relationImage)
        } else if (relationIcon is AvatarSource.Initial) {
            binding.relationImage.setVisibility(View.GONE)
            binding.relationInitialsLayout.setVisibility(View.VISIBLE)
            binding.relationInitials.setText(relationIcon.initial)
        } else if (relationIcon is AvatarSource.Empty) {
            // Empty shows the image view with the ic_contact placeholder, not the initials layout.
            binding.relationImage.setVisibility(View.VISIBLE)
            binding.relationInitialsLayout.setVisibility(View.GONE)
            binding.relationImage.setImageResource(R.drawable.ic_contact)
        }
    }


    fun <T> showPopupList(popupList: List<T>, popupAnchorView: View, onClick: (T) -> Unit) {
        // A new window is built on every call. INPUT_METHOD_NOT_NEEDED stops the soft keyboard
        // from covering the list.
        val listPopupWindow = ListPopupWindow(requireContext())
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_popup))
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, popupList)
        // In RTL layouts the popup is shifted so that it stays aligned with the anchor's end
        val horizontalOffset = if (popupAnchorView.layoutDirection == View.LAYOUT_DIRECTION_RTL && popupAnchorView.width > 600) popupAnchorView.width - 600 else 0

        listPopupWindow.apply {
            isModal = true
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                onClick(popupList[position])
                listPopupWindow.dismiss()
            }
            anchorView = popupAnchorView
            // The popup is always 600 px wide, the same figure used for horizontalOffset above;
            // change both together. For example, a 900 px RTL anchor gives an offset of 300, while
            // an anchor of 600 px or less gives 0.
            width = 600
            setHorizontalOffset(horizontalOffset)
            setDropDownGravity(Gravity.START)
            show()
        }
    }

    fun showDeleteDialog() {
        // The negative button only closes the dialog. Deletion happens only on the positive
        // button.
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

    fun showDiscardDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(requireActivity().getLocalizedString(R.string.discard_task))
            .setMessage(requireActivity().getLocalizedString(R.string.discard_task_question))
            .setNegativeButton(requireActivity().getLocalizedString(R.string.cancel_action)) { _, _ ->
                viewModel.onStart()
            }
            .setPositiveButton(requireActivity().getLocalizedString(R.string.discard)) { _, _ ->
                viewModel.onClose()
            }
            .show()
    }
}
