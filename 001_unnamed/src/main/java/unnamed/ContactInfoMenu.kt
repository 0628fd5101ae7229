/*
 * Builds the section view from the floating during-call avatar binding and gives both the caller
 * icon and its inner binding's background view the floating tab background.
 */
package unnamed

import android.content.Context
import android.view.View
import com.tormetia.leader.R

class ContactInfoMenu(context: Context, data: ShowableView) : BaseSection("ContactInfoMenu", data) {

    companion object {

    }

    val context: Context = context

    override fun createView(): View {
        val b = FloatingDuringCallAvatarBinding.inflate(context.getLayoutInflater())
        b.duringCallCallerIcon.setBackgroundResource(R.drawable.bg_floating_tab_view)
        b.duringCallCallerIcon.getBinding().background.setBackgroundResource(R.drawable.bg_floating_tab_view)

        return b.root
    }
}
