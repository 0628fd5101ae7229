/*
 * Builds a tag from an intent filter's actions joined by "|", for example "A|B", or an empty
 * string when the filter has no actions.
 */
package unnamed

import android.content.IntentFilter

fun IntentFilter.getActionsTag(): String = tag()

fun reportAction(actionsTag: String) {
   log(actionsTag)
}


private fun IntentFilter.tag(): String {
    val actions = actionsIterator().asSequence().toList()
    return actions.takeIf { it.isNotEmpty() }
            ?.reduce { acc, next -> "$acc|${next ?: ""}" }
            ?: ""
}

private fun log(msg: String) {}
