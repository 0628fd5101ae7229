/*
 * A ConstraintLayout that inflates its binding at construction and exposes it to callers.
 */
package ai.sync.calls.aftercall.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewAfterCallBinding
import unnamed.inflater

class AfterCallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view, so callers use the binding to reach its children.
     */
    val binding = ViewAfterCallBinding.inflate(context.inflater, this)

}
