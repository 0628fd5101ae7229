package unnamed;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Receives a resource load's result: success through onResourceReady, failure through
 * onLoadFailed, with getLock giving the object held around these calls.
 */
public interface ResourceCallback {

  /**
   * The lock object used around callback calls.
   */
  Object getLock();

  /**
   * Callback that is called when a {@link RecyclableResource} is successfully loaded.
   *
   * @param resource        The loaded resource.
   * @param dataSource      of the resource
   * @param isLoadedFromAlternateCacheKey true if this resource was loaded from alternate cache key
   */
  void onResourceReady(RecyclableResource<?> resource, DataSource2 dataSource, boolean isLoadedFromAlternateCacheKey);

  /**
   * Callback that is called if a {@link RecyclableResource} cannot be loaded.
   *
   * @param e The exception with one or more root causes.
   */
  void onLoadFailed(GlideException e);
}
