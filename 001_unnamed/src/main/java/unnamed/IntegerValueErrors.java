/*
 * Throws zzdh with "Integer value", the value and the message text joined with no separator.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzdh;

public final class IntegerValueErrors {
    public static void throwIntegerValueError(long value, Object message) throws zzdh {
        throw new zzdh("Integer value " + value + message);
    }
}
