/*
 * Exposes CallNoteBinding's bind function and class object as top-level members.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

fun bind(view: View): ViewBinding = CallNoteBinding.bind(view)

@JvmField
val bindingClass: Class<CallNoteBinding> = CallNoteBinding::class.java
