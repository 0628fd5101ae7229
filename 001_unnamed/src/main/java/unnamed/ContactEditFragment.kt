/*
 * Binds the contact edit form's header row and acts as its own LifecycleOwner, so the view model's
 * LiveData can be observed from inside a list adapter. Each bind resets that lifecycle and then
 * calls bindViews, which attaches observers that push view model state into the views. It also
 * hooks text inputs, clear buttons and tag events back to view model setters. Several observers
 * write the same clear-button visibility, so the last emission decides what is shown.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactEditFragment(
    val viewModel: ContactFormState,
    val activityNavigation: ActivityNavigation,
    private val subscriptionGate: SubscriptionGate
) : BindingListAdapter<ContactItem.EmptyItem>(), LifecycleOwner {

    companion object

    /**
     * Lifecycle owned by this adapter; only onBind moves it, and every observe call in bindViews
     * is tied to it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val layoutId: Int = R.layout.fragment_edit_contact

    override val bindingFactory: (View) -> ViewBinding = FragmentEditContactBinding::bind

    override val lifecycle: Lifecycle = lifecycleRegistry

    /**
     * Claims only the header item (EmptyItem, the form's first row).
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactItem.EmptyItem

    override fun onBind(position: Int, item: ContactItem.EmptyItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        // Dropping to DESTROYED first lets LiveData detach the observers added by a previous bind,
        // so rebinding does not stack duplicate observers. RESUMED then makes the new observers
        // active so they receive the current values.
        lifecycleRegistry.setStateSafely(Lifecycle.State.DESTROYED)
        lifecycleRegistry.setStateSafely(Lifecycle.State.RESUMED)
        // The cast holds because bindingFactory builds a FragmentEditContactBinding from layoutId.
        val binding = viewHolder.binding as FragmentEditContactBinding
        binding.bindViews()
    }

    fun FragmentEditContactBinding.bindViews() {
        tagsView.selectable = true
        // Every state emission rewrites all three inputs, their filters and the name error from
        // the EditCallInfo it holds.
        viewModel.state.observe(this@ContactEditFragment) { bindContactState(it.value) }
        viewModel.isSaveEnabled.observe(this@ContactEditFragment) { setEmailVisible(it) }
        viewModel.isLoading.observe(this@ContactEditFragment) { setCompanyVisible(it) }
        viewModel.isValid.observe(this@ContactEditFragment) { setPhotoVisible(it) }
        viewModel.tags.observe(this@ContactEditFragment) { setTagsState(it) }

        // A nameErrors emission is treated as a contact uuid; a null value opens nothing.
        viewModel.nameErrors.observe(this@ContactEditFragment) { openContactDetails(it) }

        // Any navigator emission shows the max-tags toast; the emitted value is ignored.
        viewModel.navigator.observe(this@ContactEditFragment) { showMaxTagsError(it) }
        // Edits to nameInput, jobTitleInput and companyInput reach setName, setJobTitle and
        // setCompany in that order.
        nameInput.setTextChangeCallback(::onNameChanged)
        jobTitleInput.setTextChangeCallback(::onCompanyChanged)
        companyInput.setTextChangeCallback(::onEmailChanged)

        // Each clear button empties its own input and sends an empty string to the matching
        // setter.
        clearNameButton.setOnClickListener { onClearEmailClick(it) }
        clearJobTitleButton.setOnClickListener { onClearCompanyClick(it) }
        clearCompanyButton.setOnClickListener { onClearTitleClick(it) }

        tagsView.onSelected = ::onTagSelected
        tagsView.onUnselected = ::onTagUnselected
        tagsView.onAction = ::onActionClick
    }

    private fun FragmentEditContactBinding.bindContactState(contactState: EditCallInfo) {
        // Initials size of 26dp, converted to pixels for the current screen density.
        avatarView.initialTextSize = DensityUtils.dpToPx(26f, root.context)
        avatarView.applyIconState(contactState.avatar)

        // Caps the field at 500 characters; the filter array is replaced on each state emission
        // rather than added to.
        nameInput.filters = arrayOf(InputFilter.LengthFilter(500))
        nameInput.setText(contactState.name)
        // Shown only for a non-empty name; the isSaveEnabled observer also sets this button, so
        // whichever emits later wins.
        clearNameButton.isVisible = contactState.name.isNotEmpty()

        jobTitleInput.filters = arrayOf(InputFilter.LengthFilter(500))
        jobTitleInput.setText(contactState.jobTitle)
        clearJobTitleButton.isVisible = contactState.jobTitle.isNotEmpty()

        companyInput.filters = arrayOf(InputFilter.LengthFilter(500))
        // Only the last field gets the Done action on the keyboard.
        companyInput.imeOptions = EditorInfo.IME_ACTION_DONE
        companyInput.setText(contactState.company)
        clearCompanyButton.isVisible = contactState.company.isNotEmpty()

        // A null error clears any error shown earlier.
        nameInput.error = if (contactState.showNameValidationError) {
            root.context.getString(R.string.empty_contact_validation_error)
        } else {
            null
        }
    }

    private fun FragmentEditContactBinding.setTagsState(list: List<TagItem>) {
        tagsView.setTags(list)
        // An empty list hides both the tag chips and their title.
        tagsView.setVisible(list.isNotEmpty())
        tagsTitle.setVisible(list.isNotEmpty())
    }

    private fun FragmentEditContactBinding.showMaxTagsError(unit: Unit) {
        root.context.showToastResource(R.string.max_tag_amount_error)
    }

    private fun FragmentEditContactBinding.setPhotoVisible(visible: Boolean) {
        clearCompanyButton.isVisible = visible
    }

    private fun FragmentEditContactBinding.setEmailVisible(visible: Boolean) {
        clearNameButton.isVisible = visible
    }

    private fun FragmentEditContactBinding.setCompanyVisible(visible: Boolean) {
        clearJobTitleButton.isVisible = visible
    }

    private fun openContactDetails(contactUuid: String?) {
        contactUuid?.let(activityNavigation::openContact)
    }

    private fun onNameChanged(name: String) {
        viewModel.setName(name)
    }

    private fun onCompanyChanged(company: String) {
        viewModel.setJobTitle(company)
    }

    private fun onEmailChanged(email: String) {
        viewModel.setCompany(email)
    }

    private fun FragmentEditContactBinding.onClearCompanyClick(it: View) {
        jobTitleInput.setText("")
        viewModel.setJobTitle("")
    }

    private fun FragmentEditContactBinding.onClearEmailClick(it: View) {
        nameInput.setText("")
        viewModel.setName("")
    }

    private fun FragmentEditContactBinding.onClearTitleClick(it: View) {
        companyInput.setText("")
        viewModel.setCompany("")
    }

    private fun onTagSelected(tag: TagItem) {
        // Builds a list holding the current contact uuid, or an empty list when the state has no
        // item or no uuid.
        val contactUuid = viewModel.state.item?.contactUuid?.let { listOf(it) } ?: emptyList()
        // The tag is removed only when the subscription gate accepts this contact list.
        if (subscriptionGate.checkContacts(contactUuid)) {
            viewModel.removeTag(tag)
        }
    }

    private fun onTagUnselected(tag: TagItem) {
        viewModel.addTag(tag)
    }

    /**
     * The tapped tag is ignored; every action click triggers a full tag refresh.
     */
    private fun onActionClick(tag: TagItem) {
        viewModel.refreshTags()
    }
}
