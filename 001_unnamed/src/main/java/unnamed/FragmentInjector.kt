package unnamed

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** Injects a fragment's members from the app's Dagger graph. */
object FragmentInjector {
    @JvmStatic
    fun inject(fragment: Fragment) {
        AndroidSupportInjection.inject(fragment)
    }
}
