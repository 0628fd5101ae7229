/*
 * Exposes a TagSearchActivity as a plain FragmentActivity through a simple upcast.
 */
package unnamed

import ai.sync.calls.activity.search.tag.TagSearchActivity
import androidx.fragment.app.FragmentActivity

class ActivityAdapter {
    fun asFragmentActivity(activity: TagSearchActivity): FragmentActivity = activity
}
