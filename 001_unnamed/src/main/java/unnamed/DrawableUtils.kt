/*
 * Holds helpers for binding code. One attaches a lifecycle observer to the owner behind a Context,
 * and the other reduces a view background to a GradientDrawable, logging and returning null when
 * it can't.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object DrawableUtils {

    /**
     * Walks down through ContextThemeWrapper base contexts until it reaches a LifecycleOwner; any
     * other Context ends the walk, and the observer is then not added.
     */
    fun Context.addLifecycleObserver(observer: LifecycleObserver) {
        when (this) {
            is LifecycleOwner -> this.lifecycle.addObserver(observer)
            is ContextThemeWrapper -> baseContext.addLifecycleObserver(observer)
        }
    }

    /**
     * For example, a red ColorDrawable gives a new GradientDrawable filled red, and an
     * InsetDrawable around a RippleDrawable recurses into the ripple's first layer. A
     * LayerDrawable uses only layer 0, and a StateListDrawable uses only its current drawable. A
     * null from the inner InsetDrawable conversion also reaches the log.
     */
    fun toGradientDrawable(background: Drawable): GradientDrawable? {
        return when (background) {
            is GradientDrawable -> background
            is ColorDrawable -> GradientDrawable().also { it.setColor((background).color) }
            is InsetDrawable -> (background.drawable?.let { drawable ->
                when (drawable) {
                    is RippleDrawable -> toGradientDrawable(drawable.getDrawable(0))
                    else -> toGradientDrawable(drawable)
                }
            } ?: BindingErrorLogger.log("Error reading background... Use a shape or a color in xml!").let { null })
            is StateListDrawable -> if (background.current is GradientDrawable) background.current as GradientDrawable
            else BindingErrorLogger.log("Error reading background... Use a shape or a color in xml!").let { null }
            is LayerDrawable -> toGradientDrawable(background.getDrawable(0))
            else -> BindingErrorLogger.log("Error reading background... Use a shape or a color in xml!").let { null }
        }
    }

}
