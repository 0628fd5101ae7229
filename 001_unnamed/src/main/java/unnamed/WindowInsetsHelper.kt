/*
 * Pads a view so its content clears system bars, display cutouts and the keyboard, on only the
 * sides passed in. setupWindowInsets installs the listener only on Android 15 (VANILLA_ICE_CREAM)
 * and later; on older versions the view's padding is left unchanged. The listener returns the
 * insets it received, so child views still get them.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.WindowInsets

fun View.setupWindowInsets(vararg insetType: InsetSide) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
    setOnApplyWindowInsetsListener { v, insets ->
      applyInsets(insetType, v, insets)
    }
  }
}

private fun applyInsets(
  insetType: Array<out InsetSide>,
  v: View,
  insets: WindowInsets
): WindowInsets {
  val isKeyboardVisible = insets.isVisible(WindowInsets.Type.ime())
  // Each branch rewrites only its own edges and reads the others back from the view, so several
  // sides can be combined in one call.
  insetType.forEach { side ->
    when (side) {
      InsetSide.HORIZONTAL -> {
        val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
        val cutouts = insets.getInsets(WindowInsets.Type.displayCutout())
        // Uses the largest of the four values on both sides, so left and right padding stay equal;
        // a 0 px left bar and an 80 px right cutout pad both sides by 80.
        val highestHorizontal = maxOf(
          systemBars.right, cutouts.right,
          systemBars.left, cutouts.left
        )
        v.setPadding(highestHorizontal, v.paddingTop, highestHorizontal, v.paddingBottom)
      }

      InsetSide.BOTTOM -> {
        // While the keyboard is shown, its bottom inset is used instead of the system bar inset.
        val navigationBottom = if (isKeyboardVisible) {
          insets.getInsets(WindowInsets.Type.ime()).bottom
        } else {
          insets.getInsets(WindowInsets.Type.systemBars()).bottom
        }
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBottom)
      }

      InsetSide.TOP -> {
        val statusHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
        v.setPadding(v.paddingLeft, statusHeight, v.paddingRight, v.paddingBottom)
      }
    }

  }
  return insets
}
