/*
 * Specializes the base search screen for place results. It attaches an injected place-selection
 * listener to the view model only between `onStart` and `onStop`. Every emission of the view
 * model's second result stream shows a no-internet toast below the toolbar. After adapter changes
 * pause for 200 ms, the list is scrolled back to the top, and this repeats for each pause. The
 * keyboard's Done action triggers a search with the trimmed text.
 */
package ai.sync.calls.businesscard.feature.searchaddress

import ai.sync.calls.businesscard.feature.search.SearchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import unnamed.ActivityBusinessCardSearchBinding
import unnamed.PlaceResult
import unnamed.PlaceSelectionListener
import unnamed.PlacesSearchView
import unnamed.dpToPx
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import unnamed.emptyToNull
import unnamed.RootViewUtils
import unnamed.applyInsets
import unnamed.subscribeObservableLogged
import by.kirich1409.viewbindingdelegate.viewBinding

class SearchAddressActivity : SearchActivity<PlaceResult, PlacesSearchView>() {

    @Inject
    lateinit var navigation: PlaceSelectionListener

    /**
     * Binds against the activity's root view, which is found by `RootViewUtils`.
     */
    val binding: ActivityBusinessCardSearchBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityBusinessCardSearchBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun getHintText(): String = getString(R.string.business_card_hint_add_location)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureRootView()

        // The emitted value is ignored. Any emission shows the toast.
        viewModel.getResults2().observe(this, Observer {
            showNoInternetError()
        })

        scheduleScrollToTop()

        // When `emptyToNull` yields a value, that value is searched and the action is consumed.
        // Otherwise `false` is returned, so the default Done handling runs.
        getEditText().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getEditText().text.toString().trim().emptyToNull()
                    ?.let {
                        viewModel.search(it)
                        return@setOnEditorActionListener true
                    }
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.setListener(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setListener(null)
    }

    private fun configureRootView() {
        // Applies navigation-bar insets to the root view without animation.
        binding.root.applyInsets {
            updateInsets(navigationBars = true) {
                fillAnimated(false)
            }
        }
    }

    /**
     * Scrolls only when there is more than one item and the first item is not fully visible at the
     * top.
     */
    fun scrollToTop() {
        val linearLayoutManager = getRecyclerView().layoutManager as? LinearLayoutManager

        if (linearLayoutManager != null
            && adapter.itemCount > 1
            && linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            getRecyclerView().scrollToPosition(0)
        }
    }

    fun showNoInternetError() {
        Toast.makeText(
            applicationContext,
            getString(R.string.text_error_no_internet),
            Toast.LENGTH_SHORT
        ).apply {
            // Places the toast 48 dp above the toolbar's bottom edge, clamped to 0. For example, a
            // 168 px toolbar at density 3 gives 168 − 144 = 24 px, and a toolbar shorter than 48
            // dp gives 0.
            setGravity(
                Gravity.CENTER_HORIZONTAL or Gravity.TOP,
                0,
                max(0, binding.toolbar.height - this@SearchAddressActivity.dpToPx(48).toInt())
            )
        }.show()
    }

    fun scheduleScrollToTop() {
        // Unlike the base class's debounce, there is no `take(1)`, so a scroll check runs after
        // every pause in changes for as long as the subscription lives.
        dataChanges
            .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
            .subscribeObservableLogged { scrollToTop() }
            .addTo(disposables)
    }

    companion object {
        private const val DEBOUNCE_TIME = 200L // ms

        fun createIntent(context: Context): Intent {
            return Intent(context, SearchAddressActivity::class.java)
        }
    }
}
