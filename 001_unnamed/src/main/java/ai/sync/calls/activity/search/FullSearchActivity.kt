/*
 * Abstract base for search screens that show one fragment inside the simple search layout.
 * onCreate pads the root for the system bars, and subclasses then call showFragment to fill
 * simple_container.
 */
package ai.sync.calls.activity.search

import ai.sync.calls.common.presentation.BackActivity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import unnamed.ActivitySimpleSearchBinding
import unnamed.RootViewUtils
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding

abstract class FullSearchActivity : BackActivity() {
    override val screenName: String = "FullSearchActivity"
    override val layoutId: Int = R.layout.activity_simple_search

    private val binding by activityViewBinding(RootViewUtils.emptyCallback()) { activity: ComponentActivity ->
        ActivitySimpleSearchBinding.bind(RootViewUtils.findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyRootConfig()
    }

    private fun applyRootConfig() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) { applyEdges(top = true, right = true) }
        }
    }

    /**
     * Each call replaces whatever fragment sits in simple_container. Nothing is added to the back
     * stack, so Back does not return to the earlier fragment.
     */
    protected fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.simple_container, fragment)
                .commit()
    }

    companion object {}
}
