/*
 * Shows the about screen as a list, using an injected adapter and item list. It also turns each
 * retry from RetryView into a delayed permission check and backup share. onCreate binds the view,
 * applies insets, fills the list and subscribes to retries, and onDestroy disposes that
 * subscription.
 */
package ai.sync.calls.activity.about

import ai.sync.calls.common.presentation.BackActivity
import ai.sync.call.databinding.ActivityAboutBinding
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.BackupShareHelper
import unnamed.ContactActionRouter2
import unnamed.InsetsConfigurer
import unnamed.MultiTypeAdapter
import unnamed.RetryView
import unnamed.RxPermissions
import unnamed.ToggleState
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils

class AboutActivity : BackActivity(), RetryView {

  override val layoutId: Int = R.layout.activity_about

  /**
   * These lateinit fields must be set before onCreate, which reads adapter and aboutItems, and
   * before the first retry, which uses backup and rxPermissions.
   */
  lateinit var contactActionRouter: ContactActionRouter2

  lateinit var adapter: MultiTypeAdapter

  lateinit var aboutItems: AboutItems

  lateinit var backup: BackupShareHelper

  lateinit var rxPermissions: RxPermissions

  private val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * PublishSubject does not replay, so a retry sent before scheduleBackupIntent subscribes is
   * lost.
   */
  private val refreshSignal = PublishSubject.create<Unit>()

  /**
   * Built lazily by BindingFactory from the activity's root view.
   */
  val binding: ActivityAboutBinding by activityViewBinding(getNoOpHandler(), BindingFactory())

  // region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupEdgeToEdge()
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter
    adapter.setItems(aboutItems.items)
    // The returned Disposable is not needed here because it is already added to disposables.
    scheduleBackupIntent()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing stops pending delayed retries from sharing after the activity is destroyed.
    disposables.dispose()
  }

  override fun onRetry() {
    refreshSignal.onNext(Unit)
  }

  // endregion

  private class BindingFactory : (ComponentActivity) -> ActivityAboutBinding {

    override fun invoke(activity: ComponentActivity): ActivityAboutBinding {
      return ActivityAboutBinding.bind(RootViewUtils.findRootView(activity))
    }
  }

  /**
   * Wrapper for the list of items shown on the about screen.
   *
   * @param items Items shown in the about list.
   */
  class AboutItems(val items: List<Any>)

  private fun setupEdgeToEdge() {
    binding.root.applyInsets(Companion::configureDialog)
  }

  fun scheduleBackupIntent(): Disposable {
    // Each retry waits one second; flatMapMaybe lets several quick retries run side by side, each
    // able to send its own share intent. A failed attempt is dropped so later retries still run.
    return refreshSignal.delay(1, TimeUnit.SECONDS)
      .flatMapMaybe { backup.checkPermissionAndShare(rxPermissions).onErrorComplete() }
      .subscribe { intent ->
        backup.sendIntent(this, intent)
      }
      .also(disposables::add)
  }

  companion object {

    private fun configureDialog(insets: InsetsConfigurer) {
      // Applies insets for both status and navigation bars, and applyNonCancelable turns off
      // animated fill on the toggle state.
      insets.updateInsets(statusBars = true, navigationBars = true, f = Companion::applyNonCancelable)
    }

    private fun applyNonCancelable(state: ToggleState) {
      state.fillAnimated(false)
    }
  }
}
