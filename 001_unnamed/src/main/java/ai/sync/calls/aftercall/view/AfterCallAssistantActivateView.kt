/*
 * A ConstraintLayout that inflates its own layout when it is built and exposes the resulting
 * binding.
 */
package ai.sync.calls.aftercall.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewAfterCallAssistantActivateBinding
import unnamed.inflater

class AfterCallAssistantActivateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This view is passed as the parent, so the inflated views become children of this layout.
     */
    val binding = ViewAfterCallAssistantActivateBinding.inflate(context.inflater, this)

}
