/*
 * Throws FastParser.ParseException with str followed by i cast to a char as its message; for
 * example, ("x", 65) gives "xA".
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

public final class FastParserHelper {
    public static void fail(String str, int i) throws FastParser.ParseException {
        throw new FastParser.ParseException(new StringBuilder(str).append((char) i).toString());
    }
}
