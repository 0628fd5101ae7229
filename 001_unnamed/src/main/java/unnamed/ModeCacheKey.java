/*
 * A cache key that pairs another key with selected bits of the current configuration's uiMode. Two
 * contexts that differ only in those bits get separate cache entries. equals, hashCode and the
 * disk digest all use both parts.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ModeCacheKey implements CacheKey {
  public final CacheKey delegate;

  public final int uiMode;

  public ModeCacheKey(int uiMode, CacheKey delegate) {
    this.uiMode = uiMode;
    this.delegate = delegate;
  }

  public static CacheKey create(Context context) {
    CacheKey signature = ContextCacheKeys.obtain(context);
    // Masking with 48 (binary 110000) keeps only bits 4 and 5. Configurations that differ only in
    // other uiMode bits therefore produce equal keys.
    int uiMode = context.getResources().getConfiguration().uiMode & 48;
    return new ModeCacheKey(uiMode, signature);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ModeCacheKey) {
      ModeCacheKey other = (ModeCacheKey) o;
      return uiMode == other.uiMode && delegate.equals(other.delegate);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return HashUtil.hashCode(delegate, uiMode);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    delegate.updateDiskCacheKey(messageDigest);
    // The mode is added to the digest as four big-endian bytes, after the delegate's bytes.
    // Changing that order or width changes every disk key.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }
}
