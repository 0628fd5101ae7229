/*
 * Hosts a DataListFragment, carrying a title and a list from the extras set in createIntent into
 * createFragment.
 */
package ai.sync.fullreport.ui

import ai.sync.fullreport.common.ui.DataListFragment
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class DataListActivity : FragmentContainerActivity() {
    companion object {
        fun createIntent(context: Context, title: String, data: ArrayList<*>): Intent {
            return Intent(context, DataListActivity::class.java).apply {
                // The list travels as a Serializable extra, so its elements must be serializable
                // when the intent is marshalled.
                putExtra("data_list", data)
                putExtra("title", title)
            }
        }
    }

    override fun createFragment(): Fragment {
        val list = intent.getSerializableExtra("data_list") as ArrayList<*>
        // The title is required, and a missing title extra throws here.
        return DataListFragment.newInstance(intent.getStringExtra("title")!!, list)
    }
}
