/*
 * Static methods build ImageRequestOptions: withDiskStrategy, ofResourceClass, withTransformation
 * and withKey each start a fresh instance and pass their argument to one builder call, while
 * ofCacheFlag and getDefaultOptions build an instance on first use, store it in a static field and
 * return that same object on later calls.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Request options with shared, lazily created instances for common settings.
 */
public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {

  /**
   * Cached instances, each null until its static method first runs: one per cache flag value, plus
   * the default.
   */
  public static ImageRequestOptions cacheDisabledOptions;
  public static ImageRequestOptions cacheEnabledOptions;
  public static ImageRequestOptions defaultOptions;

  public static ImageRequestOptions withDiskStrategy(DiskCacheStrategy strategy){
    return new ImageRequestOptions().h(strategy);
  }

  public static ImageRequestOptions ofResourceClass(Class<?> dataclass){
    return new ImageRequestOptions().g(dataclass);
  }

  /** Returns a shared instance for each flag value. */
  public static ImageRequestOptions ofCacheFlag(boolean allow){
    if (allow) {
      if (cacheEnabledOptions == null) {
        cacheEnabledOptions = new ImageRequestOptions()
                .p0(true)
                .b();
      }
      return cacheEnabledOptions;
    } else {
      if (cacheDisabledOptions == null) {
        cacheDisabledOptions = new ImageRequestOptions()
                .p0(false)
                .b();
      }
      return cacheDisabledOptions;
    }
  }

  public static ImageRequestOptions withTransformation(ResourceTransformation<Bitmap> transformation){
    return new ImageRequestOptions().t0(transformation);
  }
  
  public static ImageRequestOptions withKey(RequestKey key){
    return new ImageRequestOptions().n0(key);
  }

  /** Returns the shared instance with default options. */
  public static ImageRequestOptions getDefaultOptions() {
    if (defaultOptions == null) {
      defaultOptions = new ImageRequestOptions()
              .e()
              .b();
    }
    return defaultOptions;
  }
  
  @Override
  public boolean equals(Object o) {
    // Equality also requires the other object to be an ImageRequestOptions; hashCode stays the
    // superclass's, so equal objects still hash alike.
    return o instanceof ImageRequestOptions && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
