/*
 * Shows a draggable caller card and fills it from a view model that loads data by call uuid. The
 * dialog keeps its own lifecycle registry so that LiveData observers can bind to it. onCreate
 * marks the dialog CREATED, binds the views, subscribes and starts loading. onStart marks it
 * STARTED, which is when LiveData begins delivering values. dismiss marks it DESTROYED, which
 * drops the observers, and then clears the view model. The caller must set uuid before the dialog
 * is created.
 */
package unnamed

import ai.sync.base.tag.view.TagsViewLinear
import ai.sync.base.ui.custom_views.contact.CallerImageView
import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.HttpTelemetry.NoOpLogger
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import dagger.android.HasAndroidInjector
import com.tormetia.leader.R
import java.util.Objects

class CallerDialog(private val app: Application) : DraggablePagerDialog(app, R.style.CallerDialog),
    ApplicationProvider2, LifecycleOwner {
    var uuid: String? = null
    lateinit var viewModel: ContactCallViewModel
    lateinit var contactImageView: CallerImageView
    lateinit var contactImageProgress: ProgressBar
    lateinit var nameText: TextView
    lateinit var positionText: TextView
    lateinit var phoneText: TextView
    lateinit var locationText: TextView
    lateinit var spamCountText: TextView
    lateinit var tagsListView: TagsViewLinear
    lateinit var noteText: TextView
    lateinit var noteLayout: Group
    lateinit var bottomView: View
    lateinit var lastCallTimeText: TextView

    override lateinit var customViewProvider: () -> View

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The injector fills viewModel, so app must implement HasAndroidInjector or this cast throws;
     * this runs before anything touches viewModel.
     */
    init {
        (app as HasAndroidInjector).androidInjector().inject(this)
        this.dragCallback = ScreenPositionPrefs(Objects.requireNonNull(getContext()))
        // Supplies the card layout through a provider; each call of the provider inflates the
        // layout with no parent view.
        customViewProvider = { View.inflate(context, R.layout.view_incoming_call, null) }
    }

    /**
     * Moving to DESTROYED first removes every observer registered in observeViewModel, so clearing
     * the view model afterwards does not reach the views of a dismissed dialog.
     */
    public override fun dismiss() {
        super.dismiss()
        lifecycleRegistry.setStateSafely(Lifecycle.State.DESTROYED)
        viewModel.clear()
        NoOpLogger.log(this)
        NoOpLogger.log(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // Views must be bound before the observers are added, because each observer writes
        // straight into the lateinit views; uuid!! throws if no uuid was set.
        val contentView = customView
        this.bindViews(contentView)
        this.observeViewModel()
        viewModel.loadCallInfo(uuid!!)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Every observer is tied to this dialog's lifecycle, so values arrive only once it reaches
     * STARTED and stop after dismiss.
     */
    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(
            this,
            FunctionObserver
            { loading: Boolean ->
                if(loading) {
                    contactImageView.setVisibility(View.INVISIBLE)
                    contactImageProgress.setVisibility(View.VISIBLE)
                } else {
                    contactImageView.setVisibility(View.VISIBLE)
                    contactImageProgress.setVisibility(View.GONE)
                }
            }
        )
        viewModel.contactLiveData.observe(
            this,
            FunctionObserver
            { state: IconState ->
                contactImageView.applyIconState(state, !this.context.isDarkMode())
            }
        )
        viewModel.nameLiveData.observe(
            this,
            FunctionObserver
            { name: String? ->
                nameText.setText(name)
            }
        )
        viewModel.colorLiveData.observe(
            this,
            FunctionObserver
            { color: Int? ->
                if(color != null) {
                    nameText.setTextColor(ContextCompat.getColor(this.context, color))
                }
            }
        )
        // The value from photoLiveData is shown as the position text.
        viewModel.photoLiveData.observe(
            this,
            FunctionObserver
            { position: String? ->
                positionText.setText(position)
                positionText.setVisibilityIfNotEmpty(position)
            }
        )
        viewModel.phoneLiveData.observe(
            this,
            FunctionObserver
            { phone: String? ->
                phoneText.setText(phone)
                phoneText.setVisibilityIfNotEmpty(phone)
            }
        )
        viewModel.badgeCountLiveData.observe(
            this,
            FunctionObserver
            { count: Int ->
                if(count > 0) {
                    spamCountText.setVisibility(View.VISIBLE)
                    spamCountText.setText(
                        getLocalizedString(
                            this.context,
                            R.string.spam_reports_count,
                            count
                        )
                    )
                } else {
                    spamCountText.setVisibility(View.GONE)
                }
            }
        )
        viewModel.tagsLiveData.observe(
            this,
            FunctionObserver
            { tags: List<TagItem>? ->
                setTags(tags)
            }
        )
        viewModel.messageLiveData.observe(
            this,
            FunctionObserver
            { message: String? ->
                noteText.setText(message)
                // A null, empty or whitespace-only message hides the whole note group, though the
                // text is still set.
                if(message != null && !message.isBlank()) {
                    noteLayout.setVisibility(View.VISIBLE)
                } else {
                    noteLayout.setVisibility(View.GONE)
                }
            }
        )
        viewModel.subtitleLiveData.observe(
            this,
            FunctionObserver
            { subtitle: String? ->
                locationText.setText(subtitle)
            }
        )
        viewModel.lastCallLiveData.observe(
            this,
            FunctionObserver
            { lastCallTime: String? ->
                lastCallTimeText.setText(lastCallTime)
            }
        )
        viewModel.tagColorLiveData.observe(
            this,
            FunctionObserver
            { color: Int ->
                bottomView.background.setDrawableColor(color)
            }
        )
    }

    /**
     * A null or empty list hides the tag row; otherwise the row is shown and given the list.
     */
    private fun setTags(tags: List<TagItem>?) {
        if(tags != null && !tags.isEmpty()) {
            tagsListView.visibility = View.VISIBLE
            tagsListView.setTags(tags)
        } else {
            val background = bottomView.background
            tagsListView.visibility = View.GONE
        }
    }

    override fun getApplication(): Application = app

    /**
     * Assigns every lateinit view from the inflated layout. The non-null assertion throws if there
     * is no custom view, and reading any of these views before this call throws
     * UninitializedPropertyAccessException.
     */
    private fun bindViews(view: View?) {
        contactImageView = view!!.findViewById(R.id.contact_image)
        contactImageProgress = view.findViewById(R.id.contact_image_progress)
        nameText = view.findViewById(R.id.contact_name_text)
        positionText = view.findViewById(R.id.contact_position_text)
        phoneText = view.findViewById(R.id.contact_phone_text)
        locationText = view.findViewById(R.id.contact_location_text)
        spamCountText = view.findViewById(R.id.contact_spam_count_text)
        tagsListView = view.findViewById(R.id.tags_list_view)
        noteText = view.findViewById(R.id.contact_note_text)
        noteLayout = view.findViewById(R.id.contact_note_group)
        bottomView = view.findViewById(R.id.caller_ticker)
        lastCallTimeText = view.findViewById(R.id.last_call_time)
    }
}
