/*
 * Provides the after-call task title editor on top of the base task edit setup: it inflates its
 * own title layout, returns it as the root view, and in createView adds input handling to the text
 * field. Done closes through the view model and drops focus, and touching the field shows the
 * cursor only when the subscription gate grants task credit.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class AfterCallTaskTitleHolder(
  fragment: Fragment,
  private val holderContext: Context,
  private val limitsRouter: SubscriptionGate,
) : TaskEditFragment2<CallTaskContract>(fragment, holderContext) {

  /**
   * Inflated without a parent, so the root layout params from XML are not applied. rootView
   * returns this view.
   */
  private val titleView = inflater.inflate(R.layout.view_after_call_task_title, null, false)
  val binding: SuggestedEditBinding = SuggestedEditBinding.bind(titleView)
  /**
   * Swipes on the field are forwarded here only in right-to-left contexts; it is read on each
   * swipe, so it may be set after createView.
   */
  var swipeListener: SwipeListener? = null

  override fun createView(): View {
    val createView = super.createView()

    binding.suggestedEditText.setOnEditorActionListener { _, actionId, _ ->
      return@setOnEditorActionListener when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
          viewModel.onClose()
          binding.suggestedEditText.clearFocus()
          true
        }
        else -> false
      }
    }

    if (holderContext.isRtl) {
      binding.suggestedEditText.attachSwipeListener(object : SwipeListener {
        override fun onSwipeLeft() {
          swipeListener?.onSwipeLeft()
        }

        override fun onSwipeRight() {
          swipeListener?.onSwipeRight()
        }
      })
    }

    binding.suggestedEditText.setOnTouchListener { _, _ ->
      if (limitsRouter.checkCredit(ReminderTargetType.TASK)) {
        binding.suggestedEditText.isCursorVisible = true
      }
      return@setOnTouchListener false
    }
    return createView
  }

  override val rootView: View
    get() = titleView
}
