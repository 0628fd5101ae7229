/*
 * A LinearLayout that inflates the main during-call actions layout into itself when it is built
 * and exposes the generated binding to reach its children.
 */
package ai.sync.calls.duringcall.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.DuringCallMainActionsBinding
import unnamed.inflater

class DuringCallMainActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = DuringCallMainActionsBinding.inflate(context.inflater, this)

}
