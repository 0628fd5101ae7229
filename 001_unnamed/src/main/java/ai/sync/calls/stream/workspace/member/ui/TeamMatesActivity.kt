/*
 * Hosts team-member screens in a single fragment container. On first creation it runs
 * viewModel.checkEnabled() on an IO thread and, back on the main thread, adds
 * FillWorkspaceFragment when the result is true or TeamMembersFragment when it is false. A back
 * press goes first to the current fragment if that fragment implements BackPressHandler.
 * showMembersFragment later swaps the container's content for TeamMembersFragment. The check's
 * subscription is kept in disposables and released in onDestroy.
 */
package ai.sync.calls.stream.workspace.member.ui

import ai.sync.calls.common.presentation.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BackPressHandler
import unnamed.EnabledChecker
import unnamed.FillWorkspaceFragment
import unnamed.ActivityWithFragmentBinding
import unnamed.InsetsConfigurer
import unnamed.LogCategory
import unnamed.StatusBarHelper
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding
import unnamed.RootViewUtils
import unnamed.getNoOpHandler
import unnamed.isDarkMode
import unnamed.subscribeSingleWithLogging

class TeamMatesActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_with_fragment

    override val screenName: String = "TeamMatesActivity"

    /**
     * Binds to the content root view found through RootViewUtils instead of inflating a new
     * layout.
     */
    private val binding: ActivityWithFragmentBinding by activityViewBinding(
        getNoOpHandler(),
    ) { ActivityWithFragmentBinding.bind(RootViewUtils.findContentRootView(it)) }

    /**
     * Must be assigned before onCreate reaches checkEnabled on a first creation, or the lateinit
     * access throws.
     */
    lateinit var viewModel: EnabledChecker

    private fun setupRoot() {
        ViewInsetsHelper.applyInsets(binding.root, ::configureInsets)
    }

    private fun configureInsets(insets: InsetsConfigurer) {
        // Pads the root at the top and bottom for the status and navigation bars, and does not
        // animate inset changes.
        insets.updateInsets(statusBars = true, navigationBars = true) {
           applyEdges(top = true, bottom = true, animated = false)
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The fragment's onBackPressed returns true when it consumed the event; if it returns
        // false, or the fragment is not a BackPressHandler, default activity handling runs.
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) {
            return  // Fragment handled the back press
        }
        super.onBackPressed()  // Let activity handle default back press
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRoot()

        // In light mode the status bar takes the card background color; in dark mode the current
        // color is left alone.
        if (!isDarkMode()) {
            StatusBarHelper.setStatusBarColor(this, R.color.card_bg)
        }

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment already in the container; adding again would stack a second fragment and repeat
        // the check.
        if (savedInstanceState == null) {
            viewModel.checkEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingleWithLogging(LogCategory.WORKSPACE, "needFillWorkspaceData") { needFillWorkspaceData ->
                    supportFragmentManager.beginTransaction().add(R.id.fragment_container, when(needFillWorkspaceData) {
                        true -> FillWorkspaceFragment.Companion.newInstance()
                        false -> TeamMembersFragment.Companion.newInstance()
                    }).commit()
                }
                .addTo(disposables)
        }
    }

    override fun onDestroy() {
        // Disposing stops a pending check from committing a fragment transaction after the
        // activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Uses replace rather than add, so whatever fragment holds the container, such as
     * FillWorkspaceFragment, is removed rather than left underneath.
     */
    fun showMembersFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TeamMembersFragment.Companion.newInstance())
            .commit()
    }

    companion object {
        /**
         * Builds an explicit intent that starts this activity.
         */
        fun intent(context: Context, mode: String? = null): Intent {
            return Intent(context, TeamMatesActivity::class.java)
        }
    }
}
