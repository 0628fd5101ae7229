/*
 * Holds named rules parsed from a JSON string from the server and keeps them in a thread-safe
 * registry in the companion. loadRules clears the registry and then adds one rule for each
 * top-level entry that is an object with a non-empty "k" string. "k" is split on commas into key
 * rules, and "v" becomes the value rule. Each instance getter asks CrashGuard first and returns
 * null while this instance is marked as crashing. A throwable is also handed to CrashGuard and
 * gives null.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

class ServerRule private constructor(
    private val name: String,
    private val keyRules: List<String>,
    private val valRule: String
) {
    fun getName(): String? {
        return if (CrashGuard.isCrashing(this)) {
            null
        } else try {
            name
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            null
        }
    }

    fun getKeyRules(): List<String>? {
        if (CrashGuard.isCrashing(this)) {
            return null
        }
        try {
            // A copy, so callers cannot change the stored list.
            return ArrayList(
                keyRules
            )
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            return null
        }
    }

    val valueRule: String?
        get() {
            if (CrashGuard.isCrashing(this)) {
                return null
            }
            try {
                return valRule
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
                return null
            }
        }

    companion object {
        private val registry: MutableSet<ServerRule> = CopyOnWriteArraySet()

        @JvmStatic
        val rules: Set<ServerRule>
            get() {
                // A snapshot; later loads do not change the returned set.
                return HashSet(
                    registry
                )
            }

        @JvmStatic
        val ruleNames: Set<String?>
            get() {
                val names: MutableSet<String?> = HashSet()
                // getName can return null for a crashing rule, and the HashSet keeps at most one
                // such null.
                for (r in registry) {
                    names.add(r.getName())
                }
                return names
            }

        @JvmStatic
        fun loadRules(rulesFromServer: String) {
            try {
                // Other threads can see an empty or partly filled registry between this clear and
                // the end of parsing.
                registry.clear()
                parseRules(JSONObject(rulesFromServer))
            } catch (e: JSONException) {
                // malformed rules leave the registry empty
            }
        }

        private fun parseRules(jsonObject: JSONObject) {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val name = keys.next()
                val `object` = jsonObject.optJSONObject(name)
                if (`object` == null) {
                    continue
                }
                // optString gives an empty string for a missing key, so an entry without "k" is
                // skipped, while a missing "v" yields an empty value rule. For example,
                // {"a":{"k":"x,y","v":"z"}} gives rule a with key rules [x, y] and value rule z.
                val keyRulesStr = `object`.optString("k")
                val valueRule = `object`.optString("v")
                if (keyRulesStr.isEmpty()) {
                    continue
                }
                registry.add(
                    ServerRule(
                        name, keyRulesStr.split(","), valueRule
                    )
                )
            }
        }
    }
}
