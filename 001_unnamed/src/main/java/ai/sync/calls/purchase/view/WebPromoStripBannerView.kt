/*
 * A strip banner that only inflates its layout into itself; callers reach its child views through
 * the public binding.
 */
package ai.sync.calls.purchase.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import unnamed.WebPromoStripBannerBinding
import unnamed.inflater

class WebPromoStripBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = WebPromoStripBannerBinding.inflate(context.inflater, this)

}
