/*
 * Base bottom sheet dialog fragment that applies a frameless theme, fits the sheet to its content,
 * injects a view model and flow logger once the layout is inflated, and clips the root view to a
 * rounded outline. Subclasses supply only the layout id. Rx subscriptions handed to
 * disposeOnDestroyView stay alive until the view is destroyed and are then cleared, so the same
 * container serves each new view.
 */
package unnamed

import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.LayoutRes
import com.tormetia.leader.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BaseBottomSheetFragment<IViewModel : Any> : BottomSheetDialogFragment() {

    private val logTag = javaClass.simpleName

    /**
     * Set by FragmentInjector.inject inside onCreateView, so neither lateinit field may be read
     * before the view is created.
     */
    @Inject
    lateinit var viewModel: IViewModel

    @Inject
    lateinit var flowLogger: FragmentAttacher

    val disposables = CompositeDisposable()

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Added subscriptions are cleared in onDestroyView; clear rather than dispose keeps the
     * container usable when the view is created again.
     */
    fun disposeOnDestroyView(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, or the theme is not applied.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
            val dialog = this as BottomSheetDialog
            val bottomSheetBehavior = dialog.behavior
            bottomSheetBehavior.isFitToContents = true
            setOnShowListener {
                log(LogLevel.DEBUG, { "bottom dialog on show listener" })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        FragmentInjector.inject(this)
        flowLogger.attachFragment(this)
        root.apply {
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider()
        }
        return root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = DensityUtils.dpToPx(16, view.context)
            // Extending the rectangle one radius below the bottom edge pushes the lower corners
            // outside the view, so only the top corners look rounded; at density 2, 16dp gives a
            // 32px radius.
            outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
            // Zero alpha makes any shadow cast from this outline fully transparent.
            outline.alpha = 0.0f
        }
    }
}
