/*
 * Provides a base search screen in which text typed into an edit field is passed to an injected
 * view model, and the view model's results are pushed into an injected diff adapter shown in a
 * recycler view. The adapter's change stream is shared as `dataChanges`; once those changes stop
 * for 200 ms, the keyboard is hidden a single time. Menu items switch between voice input and
 * clear depending on whether a voice recognizer exists and whether the query is empty. A
 * recognized voice result is written into the field and searched. Subclasses supply the hint text
 * and may replace the list and field views.
 */
package ai.sync.calls.businesscard.feature.search

import ai.sync.calls.HttpTelemetry.ErrorLogger
import ai.sync.calls.common.presentation.BackActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.ActivityNavigation
import unnamed.AdapterChanges
import unnamed.DelegatingDiffAdapter
import unnamed.KeyboardHelper
import unnamed.SearchableList
import unnamed.StatusBarHelper
import unnamed.lazyNone
import unnamed.setTextChangeCallback

abstract class SearchActivity<Suggestion : Any, ViewModel : SearchableList<Suggestion>> : BackActivity() {

    abstract fun getHintText(): String

    /**
     * Resolved on first use, so `getRecyclerView` must not be called before the content view is
     * set.
     */
    private val recyclerViewLazy = lazyNone { findViewById<RecyclerView>(R.id.list) }

    private val editTextLazy = lazyNone { findViewById<EditText>(R.id.edit_text) }

    open fun getRecyclerView(): RecyclerView = recyclerViewLazy.value

    open fun getEditText(): EditText = editTextLazy.value

    @Inject
    lateinit var viewModel: ViewModel

    @Inject
    lateinit var adapter: DelegatingDiffAdapter

    @Inject
    lateinit var activityNavigation: ActivityNavigation

    private var voiceInputItem: MenuItem? = null
    private var clearItem: MenuItem? = null

    val disposables = CompositeDisposable()

    /**
     * `map {}` turns every adapter change into `Unit`. `replay().refCount()` shares one upstream
     * subscription among all subscribers and replays earlier changes to later ones. The upstream
     * is dropped when the last subscriber leaves.
     */
    val dataChanges: Observable<Unit> by lazyNone {
        AdapterChanges.changes(adapter)
            .map {}
            .replay()
            .refCount()
            .doOnNext {
                ErrorLogger.log("SearchActivity", "data changed")
            }
    }

    override val screenName: String = "BusinessCardSearchActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_in, R.anim.no_anim)

        StatusBarHelper.setStatusBarColor(this, R.color.card_bg)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray)
            title = ""
        }

        val recyclerView = getRecyclerView()
        recyclerView.setMotionEventSplittingEnabled(false)
        // `initialPrefetchItemCount` is set on the next line, so any layout manager put here must
        // be a `LinearLayoutManager`, or the cast fails.
        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        (recyclerView.layoutManager as LinearLayoutManager).initialPrefetchItemCount = 10
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        val editText = getEditText()
        editText.hint = getHintText()
        // Each text change runs a new search, so results update while the user types.
        editText.setTextChangeCallback(viewModel::search)

        viewModel.results.observe(this, ::showSuggestions)

        getEditText().requestFocus()

        subscribeToDataChanges()
    }

    // Data changes

    fun debounceDataChanges(timeout: Long): Observable<Unit> {
        return dataChanges
            .startWith(Observable.just(Unit))
            .debounce(timeout, TimeUnit.MILLISECONDS)
            .take(1)
    }

    /**
     * The subscription is kept in `disposables`, which `onStop` clears.
     */
    fun subscribeToDataChanges() {
        debounceDataChanges(DEBOUNCE_TIME)
            .subscribe {
                // changes happened, and then stopped after debounce timeout
                // hide keyboard
                KeyboardHelper.hideForView(getEditText())
            }
            .addTo(disposables)
    }

    // Others

    open fun showSuggestions(data: List<Suggestion>) {
        adapter.updateData(data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        voiceInputItem = menu.findItem(R.id.voice_input)
        clearItem = menu.findItem(R.id.clear)
        // Checks whether any installed activity can handle the voice intent.
        val list =
            packageManager.queryIntentActivities(ActivityNavigation.createVoiceIntent(), 0)
        // With no recognizer, the clear item stays visible for good. Otherwise, visibility follows
        // the query text through `updateMenuVisibility`.
        if (list.isEmpty()) {
            voiceInputItem?.isVisible = false
            clearItem?.isVisible = true
        } else {
            clearItem?.isVisible = false
            getEditText().setTextChangeCallback {
                updateMenuVisibility(it)
            }
        }
        return true
    }

    /**
     * An empty query shows the voice item, and a non-empty one shows the clear item. The two are
     * never visible at the same time.
     */
    private fun updateMenuVisibility(searchQuery: String) {
        voiceInputItem?.isVisible = searchQuery.isEmpty()
        clearItem?.isVisible = searchQuery.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                KeyboardHelper.hideForActivity(this)
                onBackPressed()
                true
            }
            R.id.voice_input -> {
                activityNavigation.startVoiceInput()
                true
            }
            R.id.clear -> {
                getEditText().setText("")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with an OK result is handled. Of the recognized phrases, only the
        // first is used.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.toList() ?: emptyList()
            result.firstOrNull()?.let {
                setSearchText(it)
                viewModel.search(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Moves the cursor to the end of the inserted text.
     */
    fun setSearchText(text: String) {
        getEditText().run {
            setText(text)
            setSelection(text.length)
        }
    }

    override fun onBackPressed() {
        // The view model's state is cleared before the screen closes.
        viewModel.clear()
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            KeyboardHelper.hideForActivity(this)
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    companion object {
        private const val DEBOUNCE_TIME = 200L // ms
    }

    override val layoutId = R.layout.activity_business_card_search
}
