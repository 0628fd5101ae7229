/*
 * A list delegate that renders TextItem rows in the subscription benefit layout; highlighted items
 * get bold text and an accent background.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class SubscriptionBenefitAdapter : BindingListAdapter<TextItem>() {

    override val bindingFactory: (View) -> ViewBinding = BenefitViewHolder::bind
    override val layoutId: Int = R.layout.item_subscription_benefit

    /**
     * Claims only positions that hold a TextItem.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is TextItem

    override fun onBind(position: Int, item: TextItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<BenefitViewHolder> {
            textView.typeface = Typeface.defaultFromStyle(if (item.highlighted) Typeface.BOLD else Typeface.NORMAL)
            textView.text = item.text
            if (item.highlighted) {
                root.setBackgroundResource(R.drawable.rounded_18_light_accent)
            } else {
                // Clearing the background matters because a recycled view may still carry the
                // highlight from an earlier item.
                root.background = null
            }
        }
    }
}
