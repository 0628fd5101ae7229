package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base class that may register components with Glide's {@link Registry}.
 */
public abstract class RegistryInitializer {
  /**
   * Registers components; does nothing by default.
   *
   * @param context  A Context.
   * @param glide    The Glide instance.
   * @param registry The registry to add components to.
   */
  public void registerComponents(Context context, Glide glide,
                                 Registry registry) {}
}
