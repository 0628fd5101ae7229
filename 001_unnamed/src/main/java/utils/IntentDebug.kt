package utils

import android.content.Intent

/** The intent's action, data and extras, one string for the log. */
fun Intent.toDebugString(): String {
    val extras = extras ?: return "Intent(action=$action, data=$data)"
    return "Intent(action=$action, data=$data, extras={" +
        extras.keySet().joinToString { "$it=${@Suppress("DEPRECATION") extras.get(it)}" } + "})"
}
