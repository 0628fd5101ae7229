/*
 * Runs the search screen: a query field in the action bar whose text is kept in step with the
 * injected SearchStateHolder in both directions, plus voice input and clear menu items. Edits the
 * user types go to the holder only while the field has focus. Text the holder emits is written
 * back with focus cleared, so it does not echo back into the holder. Speech results from the
 * recognizer are fed into the holder as well. Shared-element transitions, slide animations and
 * repeated focus requests shape how the screen opens and closes.
 */
package ai.sync.calls.activity.search

import ai.sync.calls.common.presentation.BackActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.transition.ChangeBounds
import android.transition.Transition
import android.view.Menu
import android.view.MenuItem
import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ContactActionRouter2
import unnamed.ActivitySearchBinding
import unnamed.AnalyticsTracker2
import unnamed.FeatureFlags
import unnamed.KeyboardUtils
import unnamed.SearchStateHolder
import unnamed.RootViewUtils
import unnamed.ViewInsetsHelper
import unnamed.WindowInsetsHelper2
import unnamed.activityViewBinding
import unnamed.setTextChangeCallback

class SearchActivity : BackActivity() {

    override val screenName: String = "SearchActivity"
    override val layoutId: Int = R.layout.activity_search
    private val binding by activityViewBinding(RootViewUtils.emptyCallback()) { activity: ComponentActivity ->
        ActivitySearchBinding.bind(RootViewUtils.findRootView(activity))
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker2

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var viewModel: SearchStateHolder

    private var voiceInputItem: MenuItem? = null
    private var clearItem: MenuItem? = null
    /**
     * Read from the KEY_OPEN_VOICE_INPUT extra in onCreate; when true the screen starts voice
     * input instead of showing the keyboard.
     */
    private var openVoiceInput: Boolean = false

    private fun createEnterTransition(): Transition =
            ChangeBounds().apply {
                duration = 150
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(transition: Transition?) {
                    }

                    override fun onTransitionEnd(transition: Transition?) {
                    }

                    override fun onTransitionPause(transition: Transition?) {
                    }

                    override fun onTransitionResume(transition: Transition?) {
                    }

                    // The enter animation lasts 150 ms. When calls mode is on, the field switches
                    // to the rounded background as soon as the animation begins.
                    override fun onTransitionStart(transition: Transition?) {
                        if (FeatureFlags.callsModeEnabled) {
                            binding.searchField.background = ContextCompat.getDrawable(this@SearchActivity, R.drawable.rounded_edit_text)
                        }
                    }
                })
            }

    private fun createReturnTransition(): Transition =
            ChangeBounds().apply {
                interpolator = DecelerateInterpolator()
                duration = 150
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(transition: Transition?) {
                    }

                    override fun onTransitionEnd(transition: Transition?) {
                    }

                    override fun onTransitionPause(transition: Transition?) {
                    }

                    override fun onTransitionResume(transition: Transition?) {
                    }

                    override fun onTransitionStart(transition: Transition?) {
                        // Clearing the text as the return animation starts means the shared field
                        // shrinks back empty.
                        binding.searchField.setText("")
                        if (FeatureFlags.callsModeEnabled) {
                            binding.searchField.background = ContextCompat.getDrawable(this@SearchActivity, R.drawable.rounded_edit_text)
                        }
                    }
                })
            }

    private fun requestSearchFocusDelayed() {
        // Focus is requested now and again 600 ms and 1000 ms later through main-looper posts. The
        // posts are never removed, so they still run if the activity pauses or finishes first.
        binding.searchField.requestFocus()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ binding.searchField.requestFocus() }, 600)
        handler.postDelayed({ binding.searchField.requestFocus() }, 1000)
    }

    private fun applyRootConfig() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) { applyEdges(top = true, right = true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both transitions are assigned before super.onCreate, so they are set on the window
        // before the base class runs its setup.
        window.sharedElementEnterTransition = createEnterTransition()
        window.sharedElementReturnTransition = createReturnTransition()

        super.onCreate(savedInstanceState)
        applyRootConfig()
        overridePendingTransition(R.anim.slide_in, R.anim.no_anim)
        WindowInsetsHelper2.setStatusBarColor(this, R.color.card_bg)
        requestSearchFocusDelayed()
        openVoiceInput = intent.getBooleanExtra("KEY_OPEN_VOICE_INPUT", false)
        if (openVoiceInput) {
            activityNavigation.startVoiceInput()
        } else {
            KeyboardUtils.showKeyboard(binding.searchField)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray)
            title = ""
        }

        binding.searchField.setTextChangeCallback(::onQueryEdited)

        viewModel.clearEvents.observe(this) {
            binding.searchField.apply {
                // Each clear event moves the cursor to the end of the current text.
                setSelection(text.length)
            }
        }

        viewModel.searchText.observe(this, ::onSuggestionApplied)

        analyticsTracker.trackEvent("SEARCH_PRESSED")
    }

    private fun onQueryEdited(query: String) {
        // Text set from code while the field is unfocused is ignored. This is what stops
        // onSuggestionApplied's setText from being sent back to the holder.
        if (currentFocus == binding.searchField) {
            viewModel.setSearchText(query)
        }
    }

    private fun onSuggestionApplied(query: String) {
        binding.searchField.apply {
            // Focus is dropped before setText so the change callback's focus check skips it. Focus
            // is restored afterwards for further typing.
            clearFocus()

            // Writing only when the text differs avoids resetting the cursor when the holder
            // echoes what the user just typed.
            if (text.toString() != query) {
                setText(query)
            }
            updateMenuVisibility(query)

            requestFocus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with request code 1 and RESULT_OK are read. Null data or an empty result
        // list leaves the query unchanged; otherwise the first, top-ranked recognition becomes the
        // query.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val audioResult = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.toList() ?: emptyList()
            if (audioResult.isNotEmpty()) {
                viewModel.setSearchText(audioResult[0])
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onSearchTextChanged(value: String) {
        updateMenuVisibility(value)
    }

    /**
     * For "" the voice item shows and clear hides; for "abc" the voice item hides and clear shows.
     * The items stay null until the menu is created, so earlier calls do nothing.
     */
    private fun updateMenuVisibility(value: String) {
        voiceInputItem?.isVisible = value.isEmpty()

        clearItem?.isVisible = value.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)

        voiceInputItem = menu.findItem(R.id.voice_input)
        clearItem = menu.findItem(R.id.clear)

        // This asks the package manager whether any activity can handle the voice intent. With
        // none, the voice item stays hidden and clear stays visible whatever the text.
        val activities = packageManager.queryIntentActivities(ContactActionRouter2.createVoiceIntent(), 0)

        if (activities.isEmpty()) {
            voiceInputItem?.isVisible = false
            clearItem?.isVisible = true
        } else {
            clearItem?.isVisible = false
            // Only when a recognizer exists are text changes routed here to toggle the two items
            // as the user types.
            binding.searchField.setTextChangeCallback(::onSearchTextChanged)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up with text present just clears the query. Only an empty field hides the keyboard
            // and leaves the screen.
            val query = binding.searchField.text
            if (query.isNotEmpty()) {
                binding.searchField.setText("")
            } else {
                KeyboardUtils.hideActivityKeyboard(this)

                onBackPressed()
            }
            true
        }
        R.id.voice_input -> {
            activityNavigation.startVoiceInput()
            true
        }
        R.id.clear -> {
            binding.searchField.setText("")
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The first visible fragment with entries in its child back stack gets one pop per press.
        // Only when no fragment has entries does the activity handle Back itself.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
                return
            }
        }

        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // The exit animation is overridden after super.finish so the screen slides out instead of
        // using the default transition.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it does not stay up over whatever screen comes next.
        KeyboardUtils.hideKeyboard(binding.searchField)
    }

    companion object {}
}
