/*
 * Orders SearchContactItem results for one query in tiers: items where some field begins with the
 * query, ignoring case, come first, then items where the query only appears inside a field, then
 * items that match nowhere. Within the first two tiers, ties are broken by a rank from 1 to 5 that
 * depends on which field matched, and a lower rank sorts first. Null list fields count as empty.
 */
package unnamed

class SearchResultComparator(private val query: String) : Comparator<SearchContactItem> {
    // Items whose fields start with the query come first; items that only contain it come next.
    override fun compare(s1: SearchContactItem, s2: SearchContactItem): Int {
        val s1Contains = s1.containsQuery(query)
        val s2Contains = s2.containsQuery(query)

        // Neither item has a prefix match, so substring matching decides; two items that match
        // nowhere compare equal.
        if (!s1Contains && !s2Contains) {
            val matches1 = matchesQuery(s1, query)
            val matches2 = matchesQuery(s2, query)
            return when {
                !matches1 && !matches2 -> 0
                // Example: query "an", s1 named "Dana" ranks 1 on the name, s2 matching only
                // through the email "joan@x" ranks 2, so s1 sorts first.
                matches1 && matches2 -> rankMatch(s1, query).compareTo(rankMatch(s2, query))
                matches1 && !matches2 -> -1
                !matches1 && matches2 -> 1
                else -> 0
            }
        }

        // At least one item has a prefix match here, and an item with one sorts before an item
        // without.
        return when {
            s1Contains && s2Contains -> rankMatchAlt(s1, query).compareTo(rankMatchAlt(s2, query))
            s1Contains && !s2Contains -> -1
            !s1Contains && s2Contains -> 1
            else -> 0
        }
    }

    /**
     * These views rename SearchContactItem fields for ranking. Null lists become empty, so any() on them
     * returns false instead of failing.
     */
    private val SearchContactItem.title: String
        get() = phone

    private val SearchContactItem.tagNames: List<String>
        get() = emails ?: emptyList()

    private val SearchContactItem.aliases: List<String>
        get() = addresses ?: emptyList()

    private val SearchContactItem.fullName: String
        get() = suggestCompany.orDefault(company)

    private val SearchContactItem.secondaryName: String
        get() = suggestJobTitle.orDefault(jobTitle)

    private fun SearchContactItem.getLabels(): List<String> = websites ?: emptyList()

    /**
     * The ranking key, checked first and given rank 1 in both rank functions.
     */
    private fun SearchContactItem.getKey(): String = suggestName.orDefault(name)

    /**
     * True when the query appears anywhere in any of the seven fields, ignoring case.
     */
    private fun matchesQuery(searchResult: SearchContactItem, query: String): Boolean {
        return with(searchResult) {
            getKey().contains(query, ignoreCase = true) ||
                    title.contains(query, ignoreCase = true) ||
                    secondaryName.contains(query, ignoreCase = true) ||
                    fullName.contains(query, ignoreCase = true) ||
                    tagNames.any { it.contains(query, ignoreCase = true) } ||
                    aliases.any { it.contains(query, ignoreCase = true) } ||
                    getLabels().any { it.contains(query, ignoreCase = true) }
        }
    }

    /**
     * Tests prefixes: true when any of the seven fields begins with the query, ignoring case. An
     * empty query is a prefix of every string, so every item lands in the first tier with rank 1
     * and all items compare equal.
     */
    private fun SearchContactItem.containsQuery(query: String): Boolean {
        return getKey().startsWith(query, ignoreCase = true) ||
                title.startsWith(query, ignoreCase = true) ||
                secondaryName.startsWith(query, ignoreCase = true) ||
                fullName.startsWith(query, ignoreCase = true) ||
                tagNames.any { it.startsWith(query, ignoreCase = true) } ||
                aliases.any { it.startsWith(query, ignoreCase = true) } ||
                getLabels().any { it.startsWith(query, ignoreCase = true) }
    }

    /**
     * Checks fields in a fixed priority order and returns the rank of the first one containing the
     * query: key 1, phone or any email 2, job title or company 3, any address or website 4.
     * compare calls it only for items that matchesQuery accepted, so one of these checks always
     * hits before 5.
     */
    private fun rankMatch(searchResult: SearchContactItem, query: String): Int {
        return when {
            searchResult.getKey().contains(query, ignoreCase = true) -> 1
            searchResult.title.contains(query, ignoreCase = true) -> 2
            searchResult.tagNames.any { it.contains(query, ignoreCase = true) } -> 2
            searchResult.secondaryName.contains(query, ignoreCase = true) -> 3
            searchResult.fullName.contains(query, ignoreCase = true) -> 3
            searchResult.aliases.any { it.contains(query, ignoreCase = true) } -> 4
            searchResult.getLabels().any { it.contains(query, ignoreCase = true) } -> 4
            else -> 5
        }
    }

    /**
     * Same priority order as rankMatch but with prefix tests; compare calls it only for items that
     * containsQuery accepted.
     */
    private fun rankMatchAlt(searchResult: SearchContactItem, query: String): Int {
        return when {
            searchResult.getKey().startsWith(query, ignoreCase = true) -> 1
            searchResult.title.startsWith(query, ignoreCase = true) -> 2
            searchResult.tagNames.any { it.startsWith(query, ignoreCase = true) } -> 2
            searchResult.secondaryName.startsWith(query, ignoreCase = true) -> 3
            searchResult.fullName.startsWith(query, ignoreCase = true) -> 3
            searchResult.aliases.any { it.startsWith(query, ignoreCase = true) } -> 4
            searchResult.getLabels().any { it.startsWith(query, ignoreCase = true) } -> 4
            else -> 5
        }
    }
}
