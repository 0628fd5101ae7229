package unnamed

import android.os.Bundle
import java.util.HashMap
import java.util.HashSet
import org.json.JSONArray

/** Filters event parameters using the rules from the fetched app settings. */
object ParameterFilter {
    /**
     * Maps a parameter name to its regex patterns.
     */
    private var regexRules: MutableMap<String, HashSet<String>> = HashMap()
    /**
     * Maps a parameter name to values compared case-insensitively.
     */
    private var exactMatchRules: MutableMap<String, HashSet<String>> = HashMap()
    private var isInitialized: Boolean = false

    /** Initializes the filter. */
    @JvmStatic
    fun initialize() {
        if (CrashGuard.isCrashing(ParameterFilter::class.java)) {
            return
        }

        try {
            if (!isInitialized) {
                fetchRules()
                // Stays false when no rules were loaded, so a later initialize fetches again.
                isInitialized = regexRules.isNotEmpty() || exactMatchRules.isNotEmpty()
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, ParameterFilter::class.java)
        }
    }

    /**
     * Filters the provided bundle of parameters, removing those whose values match none of their
     * rules.
     *
     * @param parameters The bundle of parameters to be filtered.
     */
    @JvmStatic
    fun filterParameters(parameters: Bundle?) {
        if (CrashGuard.isCrashing(ParameterFilter::class.java)) {
            return
        }

        try {
            // Before initialization every parameter is kept.
            if (!isInitialized || parameters == null) {
                return
            }

            // Removal waits for a second loop so the key set is not changed while iterated.
            val keysToRemove = ArrayList<String>()
            for (key in parameters.keySet()) {
                // A null value becomes the string "null" before matching.
                val value = parameters[key].toString()
                val hasRegexRule = regexRules[key] != null
                val hasExactRule = exactMatchRules[key] != null

                // Parameters with no rule of either kind are always kept.
                if (!hasRegexRule && !hasExactRule) continue

                val matchesRegex = matchesRegex(value, regexRules[key])
                val matchesExact = isExactMatch(value, exactMatchRules[key])

                // Kept if either rule kind matches, e.g. pattern "a.*" keeps "abc" and removes
                // "xyz".
                if (!matchesRegex && !matchesExact) {
                    keysToRemove.add(key)
                }
            }

            for (key in keysToRemove) {
                parameters.remove(key)
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, ParameterFilter::class.java)
        }
    }

    /**
     * Parses the rule schema.
     *
     * @param schema The JSON array representing the schema.
     */
    private fun parseRules(schema: JSONArray?) {
        if (CrashGuard.isCrashing(this) || schema == null) return

        try {
            // Rules are parsed only until a non-empty set has been loaded.
            if (isInitialized) return

            val schemaLength = schema.length()
            for (i in 0 until schemaLength) {
                val rule = schema.getJSONObject(i)
                val key: String? = rule.getString("key")

                if (key.isNullOrEmpty()) continue

                // A malformed entry drops this key's rules, including those merged from earlier
                // entries.
                try {
                    val values = rule.getJSONArray("value")
                    val valuesLength = values.length()
                    for (j in 0 until valuesLength) {
                        val matchType: Boolean =
                            values.getJSONObject(j).getBoolean("require_exact_match")
                        val paramValuesArray: JSONArray? =
                            values.getJSONObject(j).getJSONArray("potential_matches")
                        var paramValues: HashSet<String>? = parseValues(paramValuesArray)

                        // Entries for the same key are merged into one set per match type.
                        if (matchType) {
                            exactMatchRules[key]?.let {
                                it.addAll(paramValues!!)
                                paramValues = it
                            }
                            exactMatchRules[key] = paramValues!!
                        } else {
                            regexRules[key]?.let {
                                it.addAll(paramValues!!)
                                paramValues = it
                            }
                            regexRules[key] = paramValues!!
                        }
                    }
                } catch (ex: Exception) {
                    // Drop all rules for the failing key
                    exactMatchRules.remove(key)
                    regexRules.remove(key)
                }
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, this)
        }
    }

    /**
     * Checks if the provided string term equals any of the terms in the given set, ignoring case.
     *
     * @param term The term to be checked.
     * @param enumValues The set of terms to match against.
     * @return True if the term matches any term in the set, otherwise false.
     */
    private fun isExactMatch(term: String, enumValues: Set<String>?): Boolean {
        if (CrashGuard.isCrashing(this)) {
            return false
        }

        try {
            // A null or empty set never matches, so with no regex rule the parameter is removed.
            if (enumValues.isNullOrEmpty()) {
                return false
            }
            for (key in enumValues) {
                // Locale.ROOT keeps case folding independent of the device locale.
                val loweredKey = key.lowercase(java.util.Locale.ROOT)
                val loweredTerm = term.lowercase(java.util.Locale.ROOT)
                if (loweredKey == loweredTerm) {
                    return true
                }
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, this)
        }
        return false
    }

    /**
     * Checks if the provided string term matches any of the regular expressions in the given set.
     *
     * @param term The term to be checked.
     * @param expressions The set of regular expressions to match against.
     * @return True if the term matches any regular expression in the set, otherwise false.
     */
    private fun matchesRegex(term: String, expressions: Set<String>?): Boolean {
        if (CrashGuard.isCrashing(this)) {
            return false
        }

        try {
            if (expressions.isNullOrEmpty()) {
                return false
            }
            for (regex in expressions) {
                // Patterns are compiled on each call; an invalid one ends the loop and returns
                // false.
                val matcher = Regex(regex)
                if (matcher.g(term)) {
                    return true
                }
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, this)
        }
        return false
    }

    /** Fetches the rules from the app settings and parses them. */
    private fun fetchRules() {
        if (CrashGuard.isCrashing(this)) {
            return
        }

        try {
            val appId = com.facebook.e.n()
            // Without settings no rules are loaded and the filter stays uninitialized.
            val settings = FacebookSettingsFetcher.getAppSettings(appId, false) ?: return
            val schema = settings.parameterSchema
            parseRules(schema)
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, this)
        }
    }

    /**
     * Parses the nested JSON array of parameter values and converts it into a set of strings.
     *
     * @param paramValues The JSON array containing the parameter values.
     * @return A set of parameter values extracted from the JSON array.
     */
    private fun parseValues(paramValues: JSONArray?): HashSet<String>? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }

        try {
            try {
                // A null or unreadable array gives an empty set, so the key still gets a rule.
                return AppInfoUtils.jsonArrayToSet(paramValues) ?: HashSet()
            } catch (e: Exception) {
                return HashSet()
            }
        } catch (ex: Throwable) {
            CrashGuard.handleThrowable(ex, this)
        }
        // A null result makes the !! in parseRules throw, which drops that key's rules.
        return null
    }
}
