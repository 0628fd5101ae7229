/*
 * Exposes InsightsPagerBinding's class and binds that layout to an existing view.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

val insightsPagerBindingClass = InsightsPagerBinding::class.java

fun View.bindView(): ViewBinding = InsightsPagerBinding.bind(this)
