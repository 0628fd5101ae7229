/*
 * Returns a FileSearchActivity typed as FragmentActivity, with no conversion.
 */
package unnamed

import ai.sync.calls.file.feature.search.FileSearchActivity
import androidx.fragment.app.FragmentActivity

class FileSearchActivityResolver {

    fun toFragmentActivity(activity: FileSearchActivity): FragmentActivity = activity

}
