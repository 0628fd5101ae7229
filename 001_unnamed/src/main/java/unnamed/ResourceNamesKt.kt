/*
 * Turns ids, targets and views into readable names, falling back to a hex form of the id when no
 * resource name is found.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View

internal fun toHexId(id: Int): String {
    return "0x" + Integer.toHexString(id)
}

internal fun getTargetName(interactionPredicate: NameResolver, target: Any): String {
    return interactionPredicate.resolveName(target).orEmpty()
}

internal fun Context?.getResourceName(id: Int): String {
    return try {
        // A null context and a missing resource both give the hex form. For example, 255 becomes
        // "0xff" and -1 becomes "0xffffffff".
        this?.resources?.getResourceEntryName(id) ?: toHexId(id)
    } catch (exception: Resources.NotFoundException) {
        toHexId(id)
    }
}

internal fun View.getViewName(): String {
    // canonicalName is null for anonymous and local classes, and then the simple name is used.
    return this::class.java.canonicalName ?: this::class.java.simpleName
}
