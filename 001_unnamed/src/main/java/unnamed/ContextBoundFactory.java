package unnamed;

import android.content.Context;

/**
 * Each get() creates a new MediaUriResolver2 with the Context the provider supplies at that
 * moment.
 */
public final class ContextBoundFactory implements TypedProvider<MediaUriResolver2> {
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory(Provider2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory create(Provider2<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    /**
     * Builds a resolver directly when a context is already at hand.
     */
    public static MediaUriResolver2 newInstance(Context context) {
        return new MediaUriResolver2(context);
    }

    @Override // unnamed.TypedProvider
    public MediaUriResolver2 get() {
        // Fetches the context on every call, so each get builds a new resolver.
        return newInstance(this.contextProvider.get());
    }
}
