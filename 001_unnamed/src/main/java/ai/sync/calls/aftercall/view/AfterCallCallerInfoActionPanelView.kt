/*
 * A ConstraintLayout for the action panel that inflates its layout at construction and exposes the
 * binding.
 */
package ai.sync.calls.aftercall.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewAfterCallActionPanelBinding
import unnamed.inflater

class AfterCallCallerInfoActionPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public so that owners can reach the panel's child views and wire them up directly.
     */
    val binding = ViewAfterCallActionPanelBinding.inflate(context.inflater, this)

}
