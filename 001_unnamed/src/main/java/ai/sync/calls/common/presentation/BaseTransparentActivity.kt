/*
 * Injected base activity with no content view or edge-to-edge setup of its own. It injects the
 * activity, attaches it to flowLogger, and on destroy clears soft-input leaks and hides the
 * keyboard.
 */
package ai.sync.calls.common.presentation

import ai.sync.base.ui.BaseLocalizedActivity
import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import unnamed.FragmentAttacher
import dagger.android.HasAndroidInjector
import unnamed.HasScreenName
import unnamed.fixSoftInputLeaks
import unnamed.hideKeyboard
import dagger.android.AndroidInjection

abstract class BaseTransparentActivity : BaseLocalizedActivity(), HasAndroidInjector, HasScreenName {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var flowLogger: FragmentAttacher

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fills flowLogger, which must happen before the next line uses it.
        AndroidInjection.inject(this)

        flowLogger.attachActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        fixSoftInputLeaks()
        hideKeyboard()
    }

}
