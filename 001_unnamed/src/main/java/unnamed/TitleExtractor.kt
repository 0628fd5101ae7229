/*
 * Maps a profile to its email, or an empty string when the email is null.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class TitleExtractor : Function<UserProfile, String> {
    override fun apply(profile: UserProfile): String {
        return profile.email ?: ""
    }
}
