/*
 * Makes the TextInputLayout's prefix text view wrap its width, fill the height and center its
 * text; it does nothing if that view is absent.
 */
package unnamed

import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.appsflyer.R
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.centerPrefixText() {
    val prefixTextView: AppCompatTextView? = findViewById(R.id.textinput_prefix_text)
    prefixTextView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
    prefixTextView?.gravity = Gravity.CENTER
}
