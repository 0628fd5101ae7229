package unnamed

/**
 * Splits a person's full name into its parts: a title before it (Dr, Mr, ...), the given name,
 * any middle names, the last name and a suffix after it (Jr, III, PhD, ...). A name written
 * "Last, Given Middle" is read in that order. Blank names give null.
 */
object NameParser {

    private val PREFIXES = setOf("mr", "mrs", "ms", "miss", "mx", "dr", "prof", "sir", "madam", "rev", "fr")
    private val SUFFIXES = setOf("jr", "sr", "ii", "iii", "iv", "v", "phd", "md", "esq", "dds", "mba", "cpa")
    private val SPACES = Regex("\\s+")

    data class ParsedName(
        val prefix: String?,
        val givenName: String?,
        val middleName: String?,
        val lastName: String?,
        val suffix: String?,
    ) {
        val firstName: String?
            get() = givenName

        companion object {
            /**
             * With add, the middle names are added to the given name instead of standing apart.
             */
            fun parse(name: String?, add: Boolean = false): ParsedName? = parseName(name, add)
        }
    }

    /**
     * With rearrangeMiddleName, the middle names are moved into the given name ("Mary Ann" and
     * "Smith" for "Mary Ann Smith").
     */
    fun parse(name: String?, rearrangeMiddleName: Boolean = false): ParsedName? = parseName(name, rearrangeMiddleName)

    @JvmName("parseReceiver")
    fun String?.parse(rearrangeMiddleName: Boolean = false): ParsedName? = parseName(this, rearrangeMiddleName)

    private fun isTitle(word: String, titles: Set<String>) = word.trimEnd('.').lowercase() in titles

    private fun parseName(name: String?, middleIntoGiven: Boolean): ParsedName? {
        if (name.isNullOrBlank()) return null
        var rest = name.trim()
        var lastNameFirst: String? = null
        val comma = rest.indexOf(',')
        if (comma >= 0) {
            val after = rest.substring(comma + 1).trim()
            // "Smith, Jr." only marks a suffix; "Smith, John" puts the last name first.
            if (after.isNotEmpty() && !after.split(SPACES).all { isTitle(it, SUFFIXES) }) {
                lastNameFirst = rest.substring(0, comma).trim()
                rest = after
            } else {
                rest = rest.substring(0, comma) + " " + after
            }
        }
        val words = rest.split(SPACES).filter { it.isNotEmpty() }.toMutableList()
        val prefixes = mutableListOf<String>()
        while (words.size > 1 && isTitle(words.first(), PREFIXES)) prefixes += words.removeAt(0)
        val suffixes = mutableListOf<String>()
        while (words.size > 1 && isTitle(words.last(), SUFFIXES)) suffixes.add(0, words.removeAt(words.size - 1))
        val lastName = lastNameFirst?.ifEmpty { null } ?: if (words.size > 1) words.removeAt(words.size - 1) else null
        val givenName = words.firstOrNull()
        val middle = words.drop(1).joinToString(" ").ifEmpty { null }
        return ParsedName(
            prefix = prefixes.joinToString(" ").ifEmpty { null },
            givenName = if (middleIntoGiven && middle != null) "$givenName $middle" else givenName,
            middleName = if (middleIntoGiven) null else middle,
            lastName = lastName,
            suffix = suffixes.joinToString(" ").ifEmpty { null },
        )
    }
}
