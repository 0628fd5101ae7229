/*
 * Throws a zzacq carrying the given message; it never returns normally.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzacq;

public final class StringErrorThrower {
    public static void throwError(String message) throws zzacq {
        throw new zzacq(message);
    }
}
