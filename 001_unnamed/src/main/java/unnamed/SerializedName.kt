/*
 * Lowercases a SerializableEnum's name with English rules, e.g. FOO_BAR to foo_bar.
 */
package unnamed

import java.util.Locale

fun SerializableEnum.serializedName(): String {
    return name.lowercase(Locale.ENGLISH)
}
