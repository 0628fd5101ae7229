/*
 * Keeps JSON objects in a process-wide concurrent map keyed by access token; entries are stored
 * and read, and no code here removes them.
 */
package unnamed

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object AccessTokenCache {
  private val cache = ConcurrentHashMap<String, JSONObject>()

  @JvmStatic
  fun getCachedJson(accessToken: String): JSONObject? {
    return cache[accessToken]
  }

  @JvmStatic
  fun cacheJson(accessToken: String, json: JSONObject) {
    cache[accessToken] = json
  }
}
