/*
 * Gathers short lowercased strings from Android views, such as sibling texts, hints, tags, content
 * descriptions and resource entry names, and tests strings against keys or a regex. Every method
 * returns null or false right away when CrashGuard reports the scanner disabled. Every method also
 * catches any Throwable, reports it to CrashGuard.handleError and returns null or false, so
 * callers never see an exception.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

internal object ViewTextScanner {
    @JvmStatic
    fun collectChildTexts(view: View): List<String>? {
        if (CrashGuard.isDisabled(ViewTextScanner::class.java)) return null
        return try {
            val result = mutableListOf<String>()
            // If no parent group is found the list stays empty. Otherwise every sibling except the
            // view itself is scanned recursively.
            ViewHelpers.findParentGroup(view)?.let { parent ->
                for (sibling in ViewHelpers.children(parent)) {
                    if (view === sibling) continue
                    // If a nested scan returns null, `!!` throws, and the catch below turns the
                    // whole result into null.
                    result.addAll(collectTextRecursive(sibling)!!)
                }
            }
            result
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ViewTextScanner::class.java)
            null
        }
    }

    @JvmStatic
    fun collectViewHints(view: View): List<String>? {
        if (CrashGuard.isDisabled(ViewTextScanner::class.java)) return null
        return try {
            val collected = mutableListOf<String>()
            collected.add(ViewHelpers.hint(view))
            val tag = view.tag
            if (tag != null) {
                collected.add(tag.toString())
            }
            val description = view.contentDescription
            if (description != null) {
                collected.add(description.toString())
            }
            try {
                if (view.id != View.NO_ID) {
                    val resourceName: String = view.resources.getResourceName(view.id)
                    // A resource name such as "com.app:id/email_field" splits into two segments,
                    // and "email_field" is kept. Names with no slash, or with more than one, are
                    // skipped.
                    val segments = resourceName.split("/".toRegex()).toTypedArray()
                    if (segments.size == 2) {
                        collected.add(segments[1])
                    }
                }
            } catch (_: Resources.NotFoundException) {
            }
            // Strings that are empty or longer than 100 characters are dropped, and the rest are
            // lowercased with the default locale.
            collected.filter { it.isNotEmpty() && it.length <= 100 }.map { it.lowercase(Locale.getDefault()) }
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ViewTextScanner::class.java)
            null
        }
    }

    @JvmStatic
    fun anyIndicatorMatches(
        indicators: List<String>,
        keys: List<String>,
    ): Boolean {
        if (CrashGuard.isDisabled(ViewTextScanner::class.java)) return false
        return try {
            // Returns false when there are no indicators.
            indicators.any { indicator ->
                containsAnyKey(indicator, keys)
            }
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ViewTextScanner::class.java)
            false
        }
    }

    @JvmStatic
    fun matchesRegex(text: String, rule: String): Boolean {
        if (CrashGuard.isDisabled(ViewTextScanner::class.java)) return false
        return try {
            // The rule is compiled on every call. An invalid pattern throws, gets reported, and
            // gives false.
            rule.toRegex().containsMatchIn(text)
        } catch (t: Throwable) {
            CrashGuard.handleError(t, ViewTextScanner::class.java)
            false
        }
    }

    private fun collectTextRecursive(view: View): List<String>? {
        if (CrashGuard.isDisabled(this)) return null
        return try {
            val result = mutableListOf<String>()
            // EditText is checked before TextView because it is a subclass, so editable fields
            // never contribute text.
            if (view is EditText) return result
            if (view is TextView) {
                val text = view.text.toString()
                // A text of exactly 100 characters is excluded here, while collectViewHints keeps
                // strings up to 100 characters.
                if (text.isEmpty() || text.length >= 100) return result
                result.add(text.lowercase(Locale.getDefault()))
                return result
            }
            for (child in ViewHelpers.children(view)) {
                result.addAll(collectTextRecursive(child)!!)
            }
            result
        } catch (t: Throwable) {
            CrashGuard.handleError(t, this)
            null
        }
    }

    private fun containsAnyKey(
        indicator: String,
        keys: List<String>,
    ): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        return try {
            // The keys are compared as given and case-sensitively, so they match the lowercased
            // indicators only when they are lowercase themselves. An empty key matches any
            // indicator, and an empty key list gives false.
            keys.any { key -> indicator.contains(key) }
        } catch (t: Throwable) {
            CrashGuard.handleError(t, this)
            false
        }
    }
}
