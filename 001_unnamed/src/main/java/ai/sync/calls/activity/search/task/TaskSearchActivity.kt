package ai.sync.calls.activity.search.task

import ai.sync.calls.activity.search.FullSearchActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.TaskSearchFragment

/** Lists every task found for the query in the intent's KEY_QUERY extra. */
class TaskSearchActivity : FullSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.tasks_title)
        showFragment(TaskSearchFragment())
    }
}
