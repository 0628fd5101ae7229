/*
 * Abstract FrameLayout base for a contact row. Each child view is looked up by id through lazyNone
 * the first time it is read, so those ids must already be children when any member is first used.
 * The open setters fill the row and hide parts when their input is null, empty, blank or zero.
 * Some views are also exposed publicly under second names (call, menu, time, callType) that return
 * the same instances as the private fields, but call stays open for subclasses.
 */
package unnamed

import ai.sync.base.tag.view.TagsViewFlex
import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.tormetia.leader.R

abstract class ContactItemView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val callIcon by lazyNone { findViewById<ImageView>(R.id.call) }
    open val call by lazyNone { callIcon }
    
    private val more by lazyNone { findViewById<View>(R.id.more) }
    val menu by lazyNone { more }
    
    val contactImage by lazyNone { findViewById<ai.sync.base.ui.custom_views.contact.CallerImageView>(R.id.contact_image) }
    
    val contactNameText by lazyNone { findViewById<TextView>(R.id.contact_name_text) }
    
    val contactPositionText by lazyNone { findViewById<TextView>(R.id.contact_position_text) }
    
    private val viewTime by lazyNone { findViewById<TextView>(R.id.view_time) }
    val time by lazyNone { viewTime }
    
    private val timeIcon by lazyNone { findViewById<ImageView>(R.id.time_icon) }
    val callType by lazyNone { timeIcon }
    
    private val spamCount by lazyNone { findViewById<TextView>(R.id.spam_count) }
    private val taskTitle by lazyNone { findViewById<TextView>(R.id.task_title) }
    private val taskInfo by lazyNone { findViewById<View>(R.id.task_info) }
    private val taskIcon by lazyNone { findViewById<ImageView>(R.id.task_icon) }
    private val noteContainer1 by lazyNone { findViewById<LinearLayout>(R.id.note_container_1) }
    private val noteContainer2 by lazyNone { findViewById<LinearLayout>(R.id.note_container_2) }
    private val note1 by lazyNone { findViewById<TextView>(R.id.note_1) }
    private val note2 by lazyNone { findViewById<TextView>(R.id.note_2) }
    private val viewTags by lazyNone { findViewById<TagsViewFlex>(R.id.view_tags) }

    /**
     * The title and icon show only for a non-null task. The info panel is rendered on every call,
     * even when taskInfo is null, using the sort type read fresh from TaskSortPreferences.
     */
    open fun bindTask(task: Task?, taskInfo: TaskInfoPanel?) {
        taskTitle.visibility = if (task == null) View.GONE else View.VISIBLE
        taskTitle.text = task?.title
        taskIcon.visibility = task?.let { View.VISIBLE } ?: View.GONE

        // this.taskInfo is the view field; the parameter of the same name shadows it and is passed
        // as the panel data.
        TaskInfoPanelRenderer.bind(
            TaskInfoViewHolder.from(this.taskInfo), taskInfo, TaskSortPreferences(context).type
        )
    }

    open fun setAvatar(iconState: IconState) {
        // The second argument is true in light mode and false in dark mode.
        contactImage.applyIconState(
            iconState, !contactImage.context.isDarkMode()
        )
    }

    open fun setJobTitle(name: String) {
        contactPositionText.setVisibilityIfNotBlank(name)
        contactPositionText.text = name
    }

    /**
     * Only the first two notes are shown and the rest are ignored. For example, a one-element list
     * shows container 1 and hides container 2.
     */
    open fun setNotes(notes: List<ContactRecord>) {
        note1.apply {
            notes.firstOrNull()?.let {
                noteContainer1.visibility = View.VISIBLE
                text = it.content
            } ?: run {
                noteContainer1.visibility = View.GONE
            }
        }

        note2.apply {
            notes.getOrNull(1)?.let {
                noteContainer2.visibility = View.VISIBLE
                text = it.content
            } ?: run {
                noteContainer2.visibility = View.GONE
            }
        }
    }

    open fun setSpamCount(count: Int) {
        // Only exactly zero hides the badge, so a negative count is still shown.
        if (count == 0) {
            spamCount.visibility = View.GONE
        } else {
            spamCount.visibility = View.VISIBLE
            spamCount.text = spamCount.context.getLocalizedString(R.string.spam_reports_count, count)
        }
    }

    open fun setTags(tags: List<TagItem>) {
        // When tags is empty, setTags is not called, so earlier tags stay in the view, which is
        // only hidden.
        if (tags.isEmpty()) {
            viewTags.visibility = View.GONE
        } else {
            viewTags.visibility = View.VISIBLE
            viewTags.setTags(tags)
        }
    }

    open fun setTime(time: String) {
        viewTime.text = time
    }

    open fun setType(type: CallType) {
        timeIcon.setCallIcon(type)
    }

    open fun setPaddingAll(start: Int, top: Int, end: Int, bottom: Int) {
        // Pads the first child rather than this frame, so the row needs at least one child.
        getChildAt(0).setPadding(start, top, end, bottom)
    }

    open fun setContactName(name: String, @ColorRes colorId: Int) {
        contactNameText.text = name
        // The colour is resolved through the text view's own resources, from the resource id
        // passed in.
        contactNameText.setTextColor(contactNameText.context.resources.getColor(colorId))
    }
}
