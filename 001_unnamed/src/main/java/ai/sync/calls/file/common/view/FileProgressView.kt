/*
 * A Lottie progress animation that mirrors itself in right-to-left contexts and logs errors from
 * setMaxProgress instead of throwing them.
 */
package ai.sync.calls.file.common.view

import ai.sync.calls.ErrorLogger
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import unnamed.isRtl

class FileProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

  init {
    if (context.isRtl) {
      // Rotating about the Y axis flips the drawn animation horizontally.
      rotationY = 180f
    }
  }

  override fun setMaxProgress(endProgress: Float) {
    try {
      super.setMaxProgress(endProgress)
    } catch (e: Exception) {
      ErrorLogger.instance.logError("Error", "setMaxProgress: $e")
    }
  }

  companion object
}
