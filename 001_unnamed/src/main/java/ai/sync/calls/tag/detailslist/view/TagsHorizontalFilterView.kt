/*
 * A horizontal tag filter that keeps the current selection state in tagState and draws it through
 * the inner tags view. Every change goes through setTags, which redraws the tags, shows or hides
 * the clear button, updates the count label and calls onTagsChanged. User taps flip the selected
 * flag of the matching tag by uuid, and applyTagList swaps in a new tag list while keeping earlier
 * selections. The selection survives view recreation through a SavedState parcel.
 */
package ai.sync.calls.tag.detailslist.view

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tormetia.leader.R
import unnamed.Action
import unnamed.SelectableTag
import unnamed.TagItem
import unnamed.TagList
import unnamed.TagsFilterBinding
import unnamed.animateVisibility
import unnamed.dpToPx
import unnamed.getLocalizedString
import unnamed.inflater
import unnamed.replaceElement
import unnamed.setSafeClickListener
import unnamed.toDomain

class TagsHorizontalFilterView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Used when inflated from XML
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Called with a copy of the state after each change; it does nothing until a caller sets it.
     */
    var onTagsChanged: (TagList) -> Unit = {}
    var tagState: TagList = TagList(emptyList())

    val binding = TagsFilterBinding.inflate(context.inflater, this)

    /**
     * Both selected and unselected tags use the same filter layout, so the look of a tag is not
     * what tells its state apart here.
     */
    init {
        with(binding.tagsView) {
            selectItemLayout = R.layout.list_item_tag_details_filter
            unSelectItemLayout = R.layout.list_item_tag_details_filter
            tagRadius = context.dpToPx(18).toFloat()
            selectable = true
        }
        bindListeners()
    }


    /**
     * Listeners receive this value from copy() rather than the tagState field itself.
     */
    private val currentState: TagList get() = tagState.copy()

    fun applyTagList(tagList: TagList) {
        mergeTagStates(tagList, currentState)
    }

    fun clearSelection() {
        setTags(TagList(tagState.tags.map { it.copy(selected = false) }))
    }

    /**
     * Tags are matched by uuid only; a tag with no uuid never matches and gives null, and then
     * selectTag and deselectTag do nothing.
     */
    fun findTag(tagItem: TagItem): SelectableTag? {
        val uuid = tagItem.uuid ?: return null
        return tagState.tags.find { it.uuid == uuid }
    }

    private fun selectTag(tagItem: TagItem) {
        val item = findTag(tagItem) ?: return
        val current = tagState
        // Only the found element is replaced with a selected copy; the order and flags of the
        // other tags stay as they were.
        val newList = current.tags.replaceElement(item, item.copy(selected = true))
        setTags(TagList(newList))
    }

    private fun deselectTag(tagItem: TagItem) {
        val item = findTag(tagItem) ?: return
        val current = tagState
        val newList = current.tags.replaceElement(item, item.copy(selected = false))
        setTags(TagList(newList))
    }

    private fun notifyTagsChanged() {
        onTagsChanged(currentState)
    }

    private fun bindListeners() {
        with(binding) {
            tagsView.onSelected = this@TagsHorizontalFilterView::onTagSelected
            tagsView.onUnselected = this@TagsHorizontalFilterView::onTagUnselected
            clearAllButton.setSafeClickListener(this@TagsHorizontalFilterView::onClearClicked)
        }
    }

    /**
     * With no current tags the incoming list is used as given, selected flags included. Otherwise
     * each incoming tag takes its selected flag from the current tag with the same uuid, or false
     * if there is none. For example, current A selected and B unselected, incoming A and C, gives
     * A selected and C unselected; B is dropped.
     */
    private fun mergeTagStates(tagList: TagList, current: TagList) {
        if (current.tags.isEmpty()) {
            setTags(tagList)
        } else {
            setTags(TagList(tagList.tags.map { it.copy(selected = (current.tags.find { t -> t.uuid == it.uuid })?.selected ?: false) }))
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if(parcelable !is SavedState) {
            super.onRestoreInstanceState(parcelable)
            return
        }
        // The parent state is restored first, then the saved tags go through setTags so the view,
        // button, label and listener all match the restored selection.
        super.onRestoreInstanceState(parcelable.superState)
        setTags(parcelable.tagList)
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = super.onSaveInstanceState()
        return SavedState(state, tagState)
    }

    fun setTags(tagList: TagList) {
        // Selected tags are mapped with Action.Retry and unselected ones with Action.Confirm
        // before they reach the inner tags view.
        binding.tagsView.setTags(tagList.tags.map { it.toDomain(if (it.selected) Action.Retry else Action.Confirm) })
        val selectedCount = tagList.tags.count { it.selected }
        // The clear button appears with a duration of 150 when at least one tag is selected and
        // hides with a duration of 0 when none is.
        binding.clearAllButton.animateVisibility(selectedCount > 0, if (selectedCount > 0) 150 else 0)
        // The field is set before notifying, so onTagsChanged sees the new list through
        // currentState.
        tagState = tagList
        setCountValue(selectedCount)
        notifyTagsChanged()
    }

    private fun setCountValue(count: Int) {
        binding.filterByLabelsView.text =
            if (count > 0)
                // For example, two selected tags give the counted label filled with 2; zero
                // selected gives the plain label.
                context.getLocalizedString(R.string.filter_by_labels_with_count, count)
            else
                context.getLocalizedString(R.string.filter_by_labels)
    }

    private class SavedState(private val parentState: Parcelable?, val tagList: TagList) : BaseSavedState(parentState) {
        /**
         * The parent state is written first, then the tag list; createFromParcel reads them back
         * in the same order, so both must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(parentState, flags)
            tagList.writeToParcel(dest, flags)
        }
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel.readParcelable(SavedState::class.java.classLoader), TagList.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }

    }

    private fun onTagUnselected(tagItem: TagItem) {
        HttpTelemetry.ErrorLogger.logInfo("TagsHorizontalFilterView", "onUnselected")
        deselectTag(tagItem)
        notifyTagsChanged()
    }

    private fun onClearClicked(view: View) {
        clearSelection()
    }

    private fun onTagSelected(tagItem: TagItem) {
        HttpTelemetry.ErrorLogger.logInfo("TagsHorizontalFilterView", "onSelected")
        selectTag(tagItem)
        notifyTagsChanged()
    }

    companion object
}
