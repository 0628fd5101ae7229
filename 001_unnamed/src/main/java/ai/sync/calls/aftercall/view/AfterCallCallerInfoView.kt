/*
 * A ConstraintLayout for caller info that inflates its layout into itself when it is created.
 */
package ai.sync.calls.aftercall.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewAfterCallCallerInfoBinding
import unnamed.inflater

class AfterCallCallerInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created during construction with this view as parent, so the binding's views exist as soon
     * as the view does.
     */
    val binding = ViewAfterCallCallerInfoBinding.inflate(context.inflater, this)

}
