/*
 * Base activity for injected screens. onCreate injects the activity, sets the subclass's layoutId
 * as the content view, attaches it to flowLogger and enables edge-to-edge. Each onStart begins
 * collecting forceUpdateManager.enabledFlow, and every true value calls init with this activity.
 * On destroy it clears soft-input leaks and hides the keyboard.
 */
package ai.sync.calls.common.presentation

import ai.sync.base.ui.BaseLocalizedActivity
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.FeatureToggle
import unnamed.FragmentAttacher
import dagger.android.HasAndroidInjector
import unnamed.HasScreenName
import unnamed.ValueCollector
import unnamed.fixSoftInputLeaks
import unnamed.hideKeyboard
import dagger.android.AndroidInjection

abstract class BaseActivity : BaseLocalizedActivity(), HasAndroidInjector, HasScreenName {

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var flowLogger: FragmentAttacher

  @Inject
  lateinit var forceUpdateManager: FeatureToggle

  /**
   * javaClass is the runtime subclass, so each screen reports its own class name unless it
   * overrides this.
   */
  override val screenName: String = javaClass.simpleName

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  private var forceUpdateJob: Job? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection must come before super.onCreate, which restores fragments that ask for the injector;
    // reading lateinit fields earlier throws.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    setContentView(layoutId)

    flowLogger.attachActivity(this)

    enableEdgeToEdge()
  }

  /**
   * This is read during onCreate, so a subclass must provide it before any content exists.
   */
  abstract val layoutId: Int

  override fun onDestroy() {
    super.onDestroy()
    this.fixSoftInputLeaks()
    this.hideKeyboard()
  }

  override fun onStart() {
    super.onStart()

    // lifecycleScope is cancelled only on destroy, so without this cancel every stop and start
    // cycle would stack one more collector.
    forceUpdateJob?.cancel()
    forceUpdateJob = lifecycleScope.launch {
      forceUpdateManager.enabledFlow().collect(object : ValueCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
          // init runs again for each true emission, not just the first one.
          if (value) {
            forceUpdateManager.init(this@BaseActivity)
          }
        }
      })
    }
  }

}
