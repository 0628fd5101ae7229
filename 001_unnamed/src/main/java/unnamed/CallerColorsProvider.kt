/*
 * Supplies avatar background colors, parsed from the caller_image_colors string array on first
 * access and then reused.
 */
package unnamed

import ai.sync.fullreport.common.di.ICommonResources
import android.content.Context
import android.graphics.Color
import com.tormetia.leader.R

class CallerColorsProvider(private val context: Context) : ICommonResources {
  private val colors = lazy { loadAvatarColors() }

  override val AVATAR_BACKGROUND_COLORS: IntArray
    get() = colors.value

  private fun loadAvatarColors(): IntArray {
    return context.getResources().getStringArray(R.array.caller_image_colors).map {
      // An entry that Color.parseColor cannot read throws here, on the first read.
      Color.parseColor(it)
    }.toIntArray()
  }
}
