package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager.widget.ViewPager
import com.tormetia.leader.R

/**
 * The floating view of a call in progress, one per number (FloatingViewDelegate makes it): the during-call content with the
 * caller's name and number, as the ringing overlay finds them, and the call's tabs (tabsFactory: floating view, lifecycle,
 * number), until the view is hidden or exited.
 */
class DuringCallFloatingDelegate(
    context: Context,
    private val viewsHolder: FloatingViewsHolder,
    private val viewModel: ContactCallViewModel,
    private val tabsFactory: (FloatingView, LifecycleRegistry, String) -> TabsPresenter,
) : FloatingMenuDelegate(context), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    private var floatingView: FloatingView? = null
    private var tabs: TabsPresenter? = null

    override fun attachFloatingView(intent: Intent, floatingView: FloatingView) {
        val phone = intent.getStringExtra("EXTRA_CALLER_PHONE") ?: return
        val content = DuringCallContentView(context)
        floatingView.addView(content)
        val nameText = content.findViewById<TextView>(R.id.contact_name_text)
        val phoneText = content.findViewById<TextView>(R.id.contact_phone_text)
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        viewModel.nameLiveData.observe(this) { nameText.text = it }
        viewModel.phoneLiveData.observe(this) { phoneText.text = it; phoneText.setVisibilityIfNotEmpty(it) }
        viewModel.loadCallInfo(phone)
        content.findViewById<ViewPager>(R.id.during_call_pager).adapter = DuringCallPagerAdapter(context)
        tabs = tabsFactory(floatingView, lifecycleRegistry, phone).apply {
            resetPages()
            refreshAdapter()
            intent.getStringExtra("EXTRA_CALL_ID")?.let { duringCallViewModel.endCall(it) }
        }
        this.floatingView = floatingView
        viewsHolder.addView(phone, floatingView, this)
    }

    override fun onOverlayPermissionDenied() {
        ErrorLogger.logWarning("FloatingDelegate", "No overlay permission: the caller's floating view is not shown.")
    }

    override fun onHidden() = release()

    override fun onMenuExit() = release()

    private fun release() {
        lifecycleRegistry.setStateSafely(Lifecycle.State.DESTROYED)
        viewModel.clear()
        tabs?.duringCallViewModel?.clear()
        floatingView?.let { viewsHolder.removeView(it) }
    }
}
