package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Switches the activity's tab fragments in one container; each tab's fragment is kept under its tag.
 */
class FragmentSwitcher(private val activity: AppCompatActivity) {

    private var containerId: Int = 0

    var tags: List<String> = emptyList()
        private set

    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun register(containerId: Int, vararg tags: String) {
        this.containerId = containerId
        this.tags = tags.toList()
    }

    fun addFragment(transaction: FragmentTransaction, tag: String, fragment: Fragment) {
        transaction.add(containerId, fragment, tag)
    }
}
