/*
 * Always throws CookieRestrictionViolationException, with a message that joins a fixed prefix, the
 * error origin and the domain through their string forms.
 */
package unnamed;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.cookie.CookieRestrictionViolationException;

public final class CookieDomainThrower {
    public static void throwDomainError(Object errorOrigin, Object domain) throws CookieRestrictionViolationException {
        throw new CookieRestrictionViolationException(
                "Domain attribute \"" + errorOrigin + domain
        );
    }
}
