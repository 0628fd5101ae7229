/*
 * A toolbar that inflates the search toolbar layout and shows two promo strips, a web promo strip
 * and a free-trial strip, driven by a promo state stream. While attached to a window it subscribes
 * to the handler's stateStream, and each emitted state fades each strip in or out. The handler is
 * injected in init, so it is set before onAttachedToWindow subscribes. Detaching disposes the
 * subscription.
 */
package ai.sync.calls.board.view

import ai.sync.calls.App
import ai.sync.calls.menu.promo.DesktopPromoActivity
import ai.sync.calls.purchase.ui.PurchaseActivity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import unnamed.LogCategory
import unnamed.Logger
import unnamed.PromoState
import unnamed.PromoStateHandler
import unnamed.ViewAnimations
import unnamed.ViewSearchToolbarBinding
import unnamed.inflater
import unnamed.getViewContext
import unnamed.setSafeClickListener
import unnamed.subscribeObservableLogged

class SearchToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    val binding = ViewSearchToolbarBinding.inflate(context.inflater, this)
    var disposable: Disposable? = null

    @Inject
    lateinit var promoWebStateHandler: PromoStateHandler

    init {
        // Injection runs before any attach, so promoWebStateHandler is set by the time
        // onAttachedToWindow reads stateStream.
        App.component.inject(this)

        // Tapping the web strip itself opens the desktop promo screen, while its action button
        // only records a click, as set in updateWebPromo.
        binding.webPromoStripBannerView.setSafeClickListener { context.openDesktopPromo(it) }
    }

    private fun showPromoStrip(it: PromoState) {
        Logger.log(LogCategory.NOTIFICATIONS) { "showPromoStrip $it" }
        updateWebPromo(it.showWebPromo)
        updateFreeTrialPromo(it.showFreeTrialPromo, it.freeTrialDaysLeft)
    }

    private fun Context.openDesktopPromo(view: View) {
        startActivity(DesktopPromoActivity.Launcher.createIntent(this))
    }

    private fun onWebPromoClick(view: View) {
        promoWebStateHandler.recordStripClick()
    }

    private fun openPurchase() {
        val context = getViewContext()
        context.startActivity(PurchaseActivity.createIntent(context))
    }

    private fun updateFreeTrialPromo(promoVisible: Boolean, freeTrialDaysLeft: Int) {
        if (promoVisible) {
            binding.freeTrialStripBannerView.apply {
                // Both the strip and its action button open the purchase screen, and these
                // listeners are set again on every visible state.
                setSafeClickListener { openPurchase() }
                setDayLeft(freeTrialDaysLeft)
                ViewAnimations.fadeIn(this)
                // the strip's own binding
                binding.actionButton.setSafeClickListener {
                    openPurchase()
                }
            }
        } else {
            // A hidden strip ends as GONE, so it takes no toolbar space.
            ViewAnimations.fadeOut(binding.freeTrialStripBannerView, endVisibility = View.GONE)
        }
    }

    private fun updateWebPromo(showWebPromo: Boolean) {
        if (showWebPromo) {
            binding.webPromoStripBannerView.apply {
                ViewAnimations.fadeIn(this)
                // the strip's own binding
                binding.actionButton.setSafeClickListener {
                    onWebPromoClick(it)
                }
            }
        } else {
            ViewAnimations.fadeOut(binding.webPromoStripBannerView, endVisibility = View.GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing here and disposing in onDetachedFromWindow ties updates to attachment, and
        // the disposable is replaced on each attach.
        disposable = promoWebStateHandler.stateStream.subscribeObservableLogged(this::showPromoStrip)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

}
