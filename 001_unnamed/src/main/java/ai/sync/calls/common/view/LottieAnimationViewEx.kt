/*
 * A Lottie animation view that mirrors itself horizontally in right-to-left layouts by rotating
 * 180 degrees around the Y axis when created.
 */
package ai.sync.calls.common.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import unnamed.isRtl

class LottieAnimationViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        if (context.isRtl) {
            rotationY = 180f
        }
    }
}
