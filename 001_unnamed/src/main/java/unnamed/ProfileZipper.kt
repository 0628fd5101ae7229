/*
 * Combines an email and an optional profile into a Pair, email first, profile second.
 */
package unnamed

import io.reactivex.rxjava3.functions.BiFunction

class ProfileZipper : BiFunction<String, Optional<UserProfile>, Pair<String, Optional<UserProfile>>> {
        override fun apply(email: String, profile: Optional<UserProfile>): Pair<String, Optional<UserProfile>> {
            return Pair(email, profile)
        }
    }
