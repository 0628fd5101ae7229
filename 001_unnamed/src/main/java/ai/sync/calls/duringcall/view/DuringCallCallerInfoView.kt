/*
 * A LinearLayout that inflates the caller info layout into itself when it is built and exposes the
 * generated binding for access to its child views.
 */
package ai.sync.calls.duringcall.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import unnamed.CallerInfoBinding
import unnamed.inflater

class DuringCallCallerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = CallerInfoBinding.inflate(context.inflater, this)

}
