/*
 * Screen contract whose implementations supply the root view, binding, disposables, navigator,
 * view model and lifecycle registry. Default methods build lifecycle ownership and subscription
 * cleanup on top of these. observeLifecycle must be called before subscriptions are cleared on
 * destroy.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.disposables.Disposable

interface LifecycleScreen<out ViewModel> : LifecycleOwner {
    fun getRootView(): View
    fun getBinding(): ViewBinding
    fun getDisposableHolder(): DisposableHolder
    fun getNavigator(): FloatingView
    fun getViewModel(): ViewModel
    fun getLifecycleRegistry(): Lifecycle

    override val lifecycle: Lifecycle get() = getLifecycleRegistry()

    fun disposeSubscriptions() = getDisposableHolder().disposables.clear()

    fun addDisposable(d: Disposable) = getDisposableHolder().disposables.add(d)

    /**
     * Each call adds one more observer, so calling it twice logs and clears twice on ON_DESTROY.
     */
    fun observeLifecycle() = getLifecycleRegistry().addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                HttpTelemetry.ErrorLogger.log("Insights", "onDestroy")
                disposeSubscriptions()
            }
            else -> {}
        }
    })
}
