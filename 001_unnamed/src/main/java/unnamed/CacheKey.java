/*
 * Key contract requiring value equality, a matching hashCode and writing itself into a
 * MessageDigest; UTF_8 is shared.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset UTF_8 = Charset.forName("UTF-8");
    @Override
    boolean equals(Object other);
    @Override
    int hashCode();
    void updateDiskCacheKey(MessageDigest messageDigest);
}
