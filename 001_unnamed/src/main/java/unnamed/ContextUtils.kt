package unnamed

import android.content.Context
import androidx.viewbinding.ViewBinding

/** The context a view binding's views were inflated with. */
object ContextUtils {

    @JvmStatic
    fun getContext(binding: ViewBinding): Context = binding.root.context

    @JvmStatic
    fun context(binding: ViewBinding): Context = getContext(binding)
}

/** The context of the binding's root view. */
val ViewBinding.context: Context
    get() = root.context

fun ViewBinding.contextOf(): Context = root.context

@JvmName("contextOfBinding")
fun contextOf(binding: ViewBinding): Context = binding.root.context
