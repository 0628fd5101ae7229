/*
 * Holds KClassKey values for the AppCompatActivity, Koin RetainedScopeActivity and Fragment
 * classes, built once when the object is first used.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.androidx.scope.RetainedScopeActivity

object ScopeKeys {
    val activityScope: KClassKey = KClassKey(androidx.appcompat.app.AppCompatActivity::class)
    val retainedActivityScope: KClassKey = KClassKey(RetainedScopeActivity::class)
    val fragmentScope: KClassKey = KClassKey(Fragment::class)
}
