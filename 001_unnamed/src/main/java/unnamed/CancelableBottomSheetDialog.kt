/*
 * A dialog that puts its content inside Material's bottom-sheet layout, so a swipe, the back
 * button or a tap outside closes the dialog by hiding the sheet. Every setContentView overload
 * goes through wrapInBottomSheet, which inflates the container, creates the BottomSheetBehavior,
 * and wires up the sheet callback, the outside-tap listener and the accessibility dismiss action.
 * Back presses and outside taps only set the sheet state to hidden. SheetCallback then turns the
 * hidden state into cancel(). The cancelable and outside-touch flags are kept here as well,
 * because the behavior exists only after content has been set.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.os.Build.VERSION_CODES.HONEYCOMB
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CancelableBottomSheetDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme) {
  /**
   * Assigned anew on each setContentView call, replacing any earlier behavior.
   */
  private lateinit var behavior: BottomSheetBehavior<FrameLayout>

  private var cancelable = true
  private var canceledOnTouchOutside = true
  /**
   * Becomes true once canceledOnTouchOutside has been read from the theme or set explicitly, so
   * the theme lookup happens at most once.
   */
  private var cancelOnTouchChecked = false

  private val bottomSheetCallback = SheetCallback(this)

  constructor(context: Context) : this(context, 0)

  init {
    // Window features must be requested before content is added, which is why this call sits in
    // init.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
  }

  private fun registerBackCallback() {
    // Pressing back hides the sheet rather than dismissing directly; the cancel comes afterwards
    // through SheetCallback once the state reaches hidden.
    onBackPressedDispatcher.addCallback {
      behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
  }

  private fun shouldWindowCloseOnTouchOutside(): Boolean {
    if (!cancelOnTouchChecked) {
      // Before HONEYCOMB the default is true without a lookup; later releases read the theme
      // attribute, defaulting to true.
      if (!SdkUtils.isSdkAtLeast(HONEYCOMB)) {
        canceledOnTouchOutside = true
      } else {
        val value: TypedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
        canceledOnTouchOutside = value.getBoolean(0, true)
        value.recycle()
      }
      cancelOnTouchChecked = true
    }

    return canceledOnTouchOutside
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window?.let {
      // On Lollipop and later, the window draws its own system bar backgrounds instead of using a
      // translucent status bar.
      if (SdkUtils.isSdkAtLeast(LOLLIPOP)) {
        it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      }
      // A full-screen window lets the coordinator cover the whole screen, so the touch_outside
      // area can receive taps around the sheet.
      it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    registerBackCallback()
  }

  override fun onStart() {
    super.onStart()
    // Each time the dialog starts, the sheet goes back to collapsed, so a sheet hidden earlier
    // reappears. The check skips this when no content has been set yet.
    if (::behavior.isInitialized) {
      behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  override fun setCancelable(cancelable: Boolean) {
    super.setCancelable(cancelable)
    // Only a real change is applied. The behavior's hideable flag follows cancelable, so a
    // non-cancelable sheet cannot be swiped away.
    if (this.cancelable != cancelable) {
      this.cancelable = cancelable
      if (::behavior.isInitialized) {
        behavior.isHideable = cancelable
      }
    }
  }

  override fun setCanceledOnTouchOutside(cancelable: Boolean) {
    super.setCanceledOnTouchOutside(cancelable)
    // Turning on cancel-on-outside-touch also makes the dialog cancelable; turning it off leaves
    // cancelable unchanged.
    if (cancelable && !this.cancelable) {
      this.cancelable = true
    }
    canceledOnTouchOutside = cancelable
    // An explicit setting marks the value as known, so shouldWindowCloseOnTouchOutside never
    // overrides it from the theme.
    cancelOnTouchChecked = true
  }

  override fun setContentView(@NonNull view: View) {
    super.setContentView(wrapInBottomSheet(0, view, null))
  }

  /**
   * The layout resource is inflated only when layoutResId is non-zero and view is null; otherwise
   * view is used. For example, setContentView(R.layout.x) arrives as (x, null, null) and is
   * inflated with the coordinator as parent but not attached, so it gets the coordinator's layout
   * params. Without params the content is added with default params.
   */
  fun wrapInBottomSheet(layoutResId: Int, view: View?, params: ViewGroup.LayoutParams?): View {
    val container: View = View.inflate(context, MaterialR.layout.design_bottom_sheet_dialog, null)

    val coordinator: CoordinatorLayout = container.findViewById(MaterialR.id.coordinator)
    val contentView = if (layoutResId != 0 && view == null) {
      layoutInflater.inflate(layoutResId, coordinator, false)
    } else view

    val bottomSheet: FrameLayout = coordinator.findViewById(MaterialR.id.design_bottom_sheet)
    behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.let {
      it.setBottomSheetCallback(bottomSheetCallback)
      // Swipe-to-hide is allowed only while the dialog is cancelable.
      it.isHideable = cancelable
    }

    if (params == null) {
      bottomSheet.addView(contentView)
    } else {
      bottomSheet.addView(contentView, params)
    }

    // Taps on the area around the sheet; onOutsideClick decides whether they hide the sheet.
    coordinator.findViewById<View>(MaterialR.id.touch_outside).setOnClickListener { onOutsideClick(this, it) }

    // Accessibility services see a dismiss action only while the dialog is cancelable. Performing
    // it calls cancel() directly, without hiding the sheet first.
    ViewCompat.setAccessibilityDelegate(bottomSheet, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
      ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (isCancelable(this@CancelableBottomSheetDialog)) {
          info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
          info.isDismissable = true
        } else {
          info.isDismissable = false
        }
      }

      override fun performAccessibilityAction(
        host: View, action: Int,
        args: Bundle?
      ): Boolean {
        return if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && isCancelable(this@CancelableBottomSheetDialog)) {
          cancel()
          true
        } else {
          super.performAccessibilityAction(host, action, args)
        }
      }
    })

    bottomSheet.setOnTouchListener { v, event -> consumeTouch(v, event) }

    return container
  }

  override fun setContentView(@LayoutRes layoutResId: Int) {
    super.setContentView(wrapInBottomSheet(layoutResId, null, null))
  }

  override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
    super.setContentView(wrapInBottomSheet(0, view, params))
  }

  /**
   * Turns the hidden state into cancel(), so swiping, back presses and outside taps all end the
   * dialog the same way.
   */
  private class SheetCallback(private val dialog: CancelableBottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.cancel()
    }
  }

  companion object {
    // Swallows touches on the sheet so they don't reach the outside area behind it.
    private fun consumeTouch(v: View, event: MotionEvent) = true

    private fun onOutsideClick(dialog: CancelableBottomSheetDialog, view: View) {
      // An outside tap hides the sheet only when the dialog is cancelable, currently showing, and
      // set to close on outside touch.
      if (dialog.cancelable && dialog.isShowing && dialog.shouldWindowCloseOnTouchOutside()) dialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun isCancelable(dialog: CancelableBottomSheetDialog) = dialog.cancelable
  }
}
