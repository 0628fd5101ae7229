/*
 * Reads, writes and clears a Facebook profile stored as JSON under a fixed key in the Facebook
 * SDK's access-token SharedPreferences file. cacheProfile serialises the profile with
 * Profile.toJSONObject, and getCachedProfile rebuilds a Profile from the same field names. The
 * preferences are opened from the SDK application context when the cache is constructed.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.facebook.FacebookSdk
import com.facebook.Profile

import org.json.JSONException
import org.json.JSONObject

internal class FacebookProfileCache {

    companion object FacebookProfileCacheCompanion {
        private const val KEY = "com.facebook.ProfileManager.CachedProfile"
        private const val FACEBOOK_ACCESS_TOKEN_STORE = "com.facebook.AccessTokenManager.SharedPreferences"
    }

    private val preferences: SharedPreferences =
        FacebookSdk.getApplicationContext().getSharedPreferences(FACEBOOK_ACCESS_TOKEN_STORE, Context.MODE_PRIVATE)

    /**
     * @return return the cached facebook profile
     */
    fun getCachedProfile(): Profile? {
        // When no string is stored the result is null; malformed JSON is caught and also yields
        // null.
        return preferences.getString(KEY, null)?.let { profileString ->
            try {
                val jsonObject = JSONObject(profileString)
                // Profile(JSONObject) is internal to the SDK, so the fields it writes are read back here.
                return Profile(
                    jsonObject.optString("id", null), jsonObject.optString("first_name", null),
                    jsonObject.optString("middle_name", null), jsonObject.optString("last_name", null),
                    jsonObject.optString("name", null), jsonObject.optString("link_uri", null)?.let(Uri::parse),
                    jsonObject.optString("picture_uri", null)?.let(Uri::parse)
                )
            } catch (ex: JSONException) {
                null
            }
        }
    }

    /**
     * @param profile the profile to cache locally
     */
    fun cacheProfile(profile: Profile) {
        // If toJSONObject returns null, nothing is written and any earlier cached profile stays in
        // place.
        profile.toJSONObject()?.let { jsonObject ->
            preferences.edit()
                .putString(KEY, jsonObject.toString())
                .apply()
        }
    }

    fun clearCachedProfile() {
        // apply() writes to disk asynchronously, so the removal may not be on disk yet when this
        // returns.
        preferences.edit()
            .remove(KEY)
            .apply()
    }
}
