/*
 * Plain container that inflates the subscription header layout into itself when created, with no
 * behaviour of its own.
 */
package ai.sync.calls.menu.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormetia.leader.R

internal class HeaderSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_header_subscription, this)
    }
}
