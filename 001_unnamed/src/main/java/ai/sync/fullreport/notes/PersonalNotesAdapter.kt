/*
 * Binds notes to cards that show a title, a relative date label, a preview and, for notes that are
 * not direct, a line naming the related person, company or event. The cached today, yesterday and
 * weekAgo days drive the date labels. An inner DateChangedBroadcastReceiver refreshes them and
 * rebinds every row when the day changes. Its registration follows the lifecycle owner: resume and
 * pause when isInActivity, otherwise create and destroy. Subclasses supply onNoteItemClicked,
 * which receives the note under a tapped card.
 */
package ai.sync.fullreport.notes

import ai.sync.fullreport.R
import ai.sync.fullreport.databinding.ActivityEventDetailsPersonalNoteListItemBinding
import ai.sync.fullreport.person_details.entities.Note
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import unnamed.CalendarDate
import unnamed.DateFormatter
import unnamed.Unreachable
import unnamed.dpToPx
import unnamed.getLocalizedString
import unnamed.mirrorIfRtl
import unnamed.setBackgroundKeepPadding
import unnamed.setRootSafeClick
import unnamed.setTextOrHide
import unnamed.sizeOrZero

abstract class PersonalNotesAdapter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    isInActivity: Boolean
) : RecyclerView.Adapter<PersonalNotesAdapter.ViewHolder>() {
    companion object {
        /**
         * Zero or negative means no cap, so getItemCount returns the full list size; a positive
         * value such as 3 would limit a 5-note list to 3 rows.
         */
        val MAX_NOTES_TO_SHOW = 0
    }

    private val originDrawable: Drawable
    private val edgeMarginOfFirstAndLastCells: Int
    private val marginsBetweenCells: Int

    /**
     * Assigning a new list rebinds all rows; null shows no rows.
     */
    var items: ArrayList<Note>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Card width in pixels, used whenever more than one row is shown.
     */
    val normalNoteWidth: Int
    private var today: CalendarDate
    private var yesterday: CalendarDate
    private var weekAgo: CalendarDate

    /**
     * Recomputes the derived days only when the day differs; day D gives yesterday D-1 and weekAgo
     * D-7.
     */
    private fun setToday(today: CalendarDate) {
        if (this.today == today) return
        this.today = today
        yesterday = today.minusDays(1)
        weekAgo = today.minusDays(7)
    }

    init {
        normalNoteWidth = context.resources.getDimensionPixelSize(R.dimen.activity_event_details__personal_notes_cell_Width)
        // Mutated so the RTL mirroring does not alter other users of the shared drawable; the !!
        // throws if the resource cannot be loaded.
        originDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_relatednote_arrow)!!.mutate().mirrorIfRtl()
        edgeMarginOfFirstAndLastCells = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // 8dp in pixels, used as the left margin of every cell after the first.
        marginsBetweenCells = context.dpToPx(8).toInt()

        val now = CalendarDate.now()
        today = now
        yesterday = today.minusDays(1)
        weekAgo = today.minusDays(7)
        val dateChangedBR = object : DateChangedBroadcastReceiver() {
            override fun onDateChanged(previousDate: CalendarDate, newDate: CalendarDate) {
                // Ignores the reported dates and re-reads the clock, so a callback whose day
                // already equals today causes no rebind.
                val now = CalendarDate.now()
                if (now == today) return
                setToday(now)
                notifyDataSetChanged()
            }
        }
        // Registered during construction, before any lifecycle event arrives.
        dateChangedBR.register(context, today)
        if (isInActivity) {
            // In an activity, the receiver is registered again on each resume and unregistered on
            // each pause.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                handleLifecycleEvent(dateChangedBR, context, this, source, event)
            })
        } else {
            // Otherwise registration is tied to the create and destroy events of the owner's
            // lifecycle.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    dateChangedBR.register(context, today)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    context.unregisterReceiver(dateChangedBR)
                }
            })
        }
    }

    private fun handleLifecycleEvent(
        receiver: DateChangedBroadcastReceiver,
        context: Context,
        adapter: PersonalNotesAdapter,
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            // Passes the adapter's current today, so a day change that happened while paused is
            // reported right after registering.
            Lifecycle.Event.ON_RESUME -> receiver.register(context, adapter.today)
            Lifecycle.Event.ON_PAUSE -> context.unregisterReceiver(receiver)
            else -> {}
        }
    }

    override fun getItemId(position: Int): Long {
        // Requires items to be non-null; the stable id is the note's own id.
        return items!![position].id
    }

    abstract fun onNoteItemClicked(note: Note)

    override fun getItemCount(): Int {
        val notes = items
        val maxNotesToShow = MAX_NOTES_TO_SHOW
        return if (maxNotesToShow <= 0) notes.sizeOrZero else min(maxNotesToShow, notes.sizeOrZero)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // With 3 rows: position 0 gets the edge margin on the left and 0 on the right,
            // position 1 gets 8dp and 0, and position 2 gets 8dp and the edge margin. A single row
            // spans the parent with edge margins on both sides.
            leftMargin = if (position == 0) edgeMarginOfFirstAndLastCells else marginsBetweenCells
            rightMargin = if (position < itemCount - 1) 0 else edgeMarginOfFirstAndLastCells
            width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else normalNoteWidth
        }

        val note = items!![position]
        holder.binding.titleTextView.setTextOrHide(note.title)
        // Converted in local time so that the day compares correctly with the device-local today.
        val noteDateTime = DateFormatter.fromSecondsToDateTime(note.noteEpochTimeInSec, useUtc = false)
        val day = noteDateTime.toLocalDate()
        // Within the last week the weekday is shown instead of the full date
        val dateText = when {
            day == today -> DateFormatter.createShortFormatter().format(noteDateTime)
            day == yesterday -> context.getLocalizedString(R.string.yesterday)
            // With today D, notes from D-2 through D-6, and any future day after today, show a
            // weekday; D-7 and earlier show the full date.
            day > weekAgo -> DateFormatter.weekdayFormat.format(day)
            else -> DateFormatter.createDefaultFormatter().format(day)
        }
        holder.binding.timeTextView.text = dateText

        holder.binding.contentTextView.text = note.preview
        // Only the first relation is used, and first() throws if relations is empty.
        if (note.isDirect || note.relations.first().relatedText.isNullOrEmpty()) {
            holder.binding.originTextView.visibility = View.GONE
            holder.binding.contentTextView.maxLines = 3
        } else {
            val originName = note.relations.first().relatedText!!
            // Unknown type strings map to null and fall into the else branch below.
            val type = RelationType.getRelationType(note.relations.first().type)
            val instanceTimeSec = note.relations.first().instanceTimeSec

            holder.binding.originTextView.text = when (type) {
                RelationType.PERSON -> context.getLocalizedString(R.string.personal_note__related_about_person, originName)
                RelationType.ORGANIZATION -> context.getLocalizedString(R.string.personal_note__related_about_company, originName)
                RelationType.EVENT, RelationType.VIRTUAL_EVENT ->
                    if (instanceTimeSec == null) {
                        context.getLocalizedString(R.string.personal_note__related_about_event, originName)
                    } else {
                        val instanceDate: CalendarDate = DateFormatter.fromSecondsToDate(instanceTimeSec, useUtc = false)
                        context.getLocalizedString(
                            R.string.personal_note__related_about_event_with_time,
                            originName,
                            DateFormatter.createDefaultFormatter().format(instanceDate)
                        )
                    }
                else -> {
                    // Ends binding here, so the visibility and line limit set below are not
                    // applied for this row.
                    Unreachable.fail()
                    return
                }
            }
            holder.binding.originTextView.visibility = View.VISIBLE
            // Content gets 2 lines when both the title and the origin are visible, otherwise 3.
            holder.binding.contentTextView.maxLines = if (holder.binding.titleTextView.visibility == View.VISIBLE) 2 else 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ActivityEventDetailsPersonalNoteListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.setRootSafeClick {
            // Position is read at tap time because holders are reused; NO_POSITION means the
            // holder no longer maps to a row.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setRootSafeClick
            val item = items!![position]
            onNoteItemClicked(item)
        }
        // Removes the content background while keeping its padding.
        binding.contentTextView.setBackgroundKeepPadding(null)
        // Every row's origin label shares the same drawable instance, placed on the start side.
        binding.originTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(originDrawable, null, null, null)

        return holder
    }

    class ViewHolder(val binding: ActivityEventDetailsPersonalNoteListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
