/*
 * LRU cache of RecyclableResource values keyed by CacheKey. Each entry's size comes from the
 * resource's own getSize. Every evicted non-null resource is handed to the registered Listener,
 * and trimMemory maps a pressure level to clearing the cache or halving it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SizeBoundedLruCache extends BaseLruCache<CacheKey, RecyclableResource<?>>
    implements ActionCallback {
  public Listener listener;

  public SizeBoundedLruCache(long size) {
    super(size);
  }

  @Override
  public void trimMemory(int level) {
    // Levels of 40 and above empty the cache. Levels of 20 and above, or exactly 15, halve it: for
    // example, a max of 100 trims to 50. Any other level leaves the cache as it is.
    if (level >= 40) {
      // Evict all resources from cache
      clearMemory();
    } else if (level >= 20 || level == 15) {
      // Evict roughly half of cache
      trimToSize(getMaxSize() / 2L);
    }
  }

  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public int getSize(@Nullable RecyclableResource<?> item) {
    // A null item falls back to the base class's size.
    return item == null ? super.getSize(null) : item.getSize();
  }

  @Override
  public void onItemEvicted(@NonNull CacheKey key, @Nullable RecyclableResource<?> oldValue) {
    // The field is read once, so the null check and the call both use the same listener. Nothing
    // is reported while no listener is set.
    Listener action = this.listener;
    if (action != null && oldValue != null) {
      action.onResourceReady(oldValue);
    }
  }
}
