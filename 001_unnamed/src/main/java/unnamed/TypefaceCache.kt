/*
 * Process-wide cache of Typeface objects keyed by family name. getTypeface returns a stored entry,
 * or else loads a new one and stores it.
 */
package unnamed

import android.graphics.Typeface

object TypefaceCache {
    private val typefaces = HashMap<String, Typeface>()

    fun loadTypeface(familyName: String): Typeface {
        return try {
            Typeface.create(familyName, Typeface.NORMAL).also {
                typefaces[familyName] = it
            }
        } catch (e: Exception) {
            // Failed creations are not stored, so each later lookup retries. Names containing
            // lowercase "medium" or "bold" fall back to the bold default.
            when {
                familyName.contains("medium") || familyName.contains("bold") -> {
                    Typeface.DEFAULT_BOLD
                }
                else -> {
                    Typeface.DEFAULT
                }
            }
        }
    }

    fun getTypeface(familyName: String): Typeface {
        typefaces[familyName]?.let { return it }
        return loadTypeface(familyName)
    }
}
