/*
 * Shows a web page for the injected Args URL and connects its view model's live data to the
 * save-and-send button, a progress dialog and a mandatory-fields toast. Observers registered in
 * onViewCreated turn view model events into UI changes: the error flag toggles the button and
 * progress, the loading flag picks the button label, and a finish event closes the activity. The
 * navigation listener is attached only between onStart and onStop. On API 30 and above the window
 * draws edge to edge, and an insets listener pads the toolbar and button bar and lifts the web
 * view above the keyboard.
 */
package ai.sync.calls.businesscard.feature.preview

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import unnamed.BaseWebViewFragment
import unnamed.ContactActionsContract
import unnamed.ContactLinkFragmentDelegate
import unnamed.DebugPurchasesSettings
import unnamed.DialogContract
import unnamed.DialogFragmentHolder
import unnamed.ModeListener
import unnamed.NoInternetDialog
import unnamed.PreviewBinding
import unnamed.RootViewUtils
import unnamed.bottom
import unnamed.imeHeight
import unnamed.imeVisible
import unnamed.lazyNone
import unnamed.setMarginsIfChanged
import unnamed.setSafeClickListener
import unnamed.showToastResource
import unnamed.top
import by.kirich1409.viewbindingdelegate.viewBinding

class BusinessCardPreviewFragment : BaseWebViewFragment<ContactActionsContract>(), DialogContract.Host,
    DialogContract.Callbacks,
    NoInternetDialog.NoInternetDialogListener {

    override val layoutId = R.layout.fragment_business_card_preview

    override val screenName = "BusinessCardPreviewFragment"

    /**
     * Lazy so that the URL is read only after injection; touching it earlier throws, because args
     * is lateinit.
     */
    override val baseUrl: String by lazy { resolveUrl() }

    private val presenter by lazyNone { createPresenter() }

    private val router by lazyNone { createRouter() }

    /**
     * Bound to requireView, so it is usable only while the fragment's view exists.
     */
    val binding by viewBinding(
        { fragment: Fragment -> PreviewBinding.bind(fragment.requireView()) },
        RootViewUtils.emptyCallback()
    )

    private fun createPresenter() = ContactLinkFragmentDelegate(this)

    private fun createRouter() = DialogFragmentHolder(this)

    private fun resolveUrl(): String {
        return args.url
    }

    @Inject
    lateinit var args: BusinessCardPreviewActivity.Args

    @Inject
    lateinit var navigation: ModeListener

    @Inject
    lateinit var dialogController: DebugPurchasesSettings

    override fun onRetry() {
        viewModel.onRetry()
    }

    override fun onCancelled(dialog: DialogFragment) {
        presenter.onDialogCancelled(dialog)
    }

    override fun onDismissed(dialog: DialogFragment) {
        presenter.onDialogDismissed(dialog)
    }

    /**
     * Initialised at construction, which forces the lazy presenter to be created before the
     * fragment is attached.
     */
    override val subject: BehaviorSubject<DialogContract.State> = presenter.getStates()

    override fun setupWindowInsets() {
        if (!insetsEnabled) return
        // The original toolbar padding and web view margin are captured once, before the listener
        // is installed, so each inset pass adds to the originals instead of stacking up: with
        // padding 8 and a status bar of 24, every pass gives 32, never 56.
        if (Build.VERSION.SDK_INT > 29) {
            val webViewParams = binding.webViewHolder.layoutParams as? ViewGroup.MarginLayoutParams
            val defaultBottomMargin = webViewParams?.bottomMargin ?: 0
            val toolbar = this.toolbar
            val toolbarPadding = toolbar?.paddingTop ?: 0
            // With decor fitting turned off the content draws behind the system bars, so the
            // listener below must supply that spacing itself.
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { view, insets ->
                applyWindowInsets(toolbarPadding, defaultBottomMargin, view, insets)
                // The result of applyWindowInsets is discarded; the original insets are handed on
                // unchanged.
                insets
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with clearing in onStop, so navigation callbacks reach the fragment only while it
        // is started.
        viewModel.setListener(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            isError.observe(this@BusinessCardPreviewFragment, ::onLoadingChanged)
            getTertiaryAction().observe(this@BusinessCardPreviewFragment, ::onSendCompleted)
            quaternaryAction.observe(this@BusinessCardPreviewFragment, ::onSaveCompleted)
            primaryAction.observe(this@BusinessCardPreviewFragment, ::onFinishRequested)
            secondaryAction.observe(this@BusinessCardPreviewFragment, ::onValidationFailed)
            isLoading.observe(this@BusinessCardPreviewFragment, ::onSaveTextChanged)
        }
        binding.saveAndSendButton.setSafeClickListener(this@BusinessCardPreviewFragment::onSaveClicked)
    }

    private fun applyWindowInsets(
        toolbarPadding: Int,
        defaultBottomMargin: Int,
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        toolbar?.apply {
            updatePadding(top = toolbarPadding + insets.top)
        }
        binding.previewButtonsHolder.updatePadding(bottom = insets.bottom)
        // For example, with a 800 px keyboard and a 150 px button holder the web view gets a 650
        // px bottom margin.
        if (insets.imeVisible) {
            // keyboard shown: lift the web view holder by the keyboard height minus the buttons holder height
            binding.webViewHolder.setMarginsIfChanged(
                bottom = insets.imeHeight - getBottomBarHeight()
            )
            // Posted so the active element is scrolled into view after the new margin has been
            // laid out.
            requireView().post(this@BusinessCardPreviewFragment::dispatchInsetsChanged)
        } else {
            binding.webViewHolder.setMarginsIfChanged(
                bottom = defaultBottomMargin
            )
        }
        return insets
    }

    /**
     * Reads 0 until the holder has been measured and laid out.
     */
    fun getBottomBarHeight() = binding.previewButtonsHolder.height

    private fun dispatchInsetsChanged() {
        BaseWebViewFragment.scrollActiveElementIntoView(webView)
    }

    private fun onLoadingChanged(isError: Boolean) {
        // The same flag both disables the button and drives the progress dialog through
        // setLoading.
        binding.saveAndSendButton.isEnabled = !isError
        setLoading(isError)
    }

    private fun onSaveTextChanged(it: Boolean) {
        // true gives the "save and send" label, false the plain "save" label.
        binding.saveAndSendButton.text =
            if (it) getString(R.string.business_card_save_and_send) else getString(R.string.action_save)
    }

    private fun onValidationFailed(list: Unit) {
        showMandatoryFieldsToast()
    }

    private fun onSaveCompleted(list: Unit) {
        // Re-enables the button, then hides the progress and clears the dialog holder.
        binding.saveAndSendButton.isEnabled = true
        cancelSaveFlow()
    }

    private fun onSendCompleted(list: Unit) {
        binding.saveAndSendButton.isEnabled = true
        resetPresenter()
    }

    private fun onSaveClicked(ignored: View) {
        // The click only notifies the view model; results come back through the observers
        // registered above.
        viewModel.onDismiss()
    }

    private fun onFinishRequested(unit: Unit) {
        requireActivity().finish()
    }

    private fun resetPresenter() {
        presenter.emitError()
    }

    private fun cancelSaveFlow() {
        presenter.dismissProgress()
        router.dismissAndClear()
    }

    fun setLoading(loading: Boolean) {
        // Shows or hides the progress dialog, with separate titles for the in-progress and the
        // done states.
        presenter.showProgress(
            loading,
            titleRes = R.string.business_card_creating,
            doneTitleRes = R.string.business_card_created
        )
    }

    /**
     * The !! throws a NullPointerException if showToastResource returns null.
     */
    fun showMandatoryFieldsToast(): Toast = requireActivity().showToastResource(
        R.string.business_card_to_send_business_card_fill_mandatory_fields
    )!!
}
