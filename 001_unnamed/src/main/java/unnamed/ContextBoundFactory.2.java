package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements TypedProvider<MediaUriResolver2> {
  public final Provider2<Context> contextProvider;

  public ContextBoundFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaUriResolver2 get() {
    // Fetches the context on every call, so each get builds a new resolver.
    return newInstance(contextProvider.get());
  }

  public static ContextBoundFactory create(Provider2<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * Builds a resolver directly when a context is already at hand.
   */
  public static MediaUriResolver2 newInstance(Context context) {
    return new MediaUriResolver2(context);
  }
}
