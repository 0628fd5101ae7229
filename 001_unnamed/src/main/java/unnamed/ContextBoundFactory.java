package unnamed;

import android.content.Context;

/**
 * Each get() creates a new ContextBoundHelper with the Context the provider supplies at that
 * moment.
 */
public final class ContextBoundFactory implements TypedProvider<ContextBoundHelper> {
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory(Provider2<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory create(Provider2<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static ContextBoundHelper newInstance(Context context) {
        return new ContextBoundHelper(context);
    }

    @Override // unnamed.TypedProvider
    public ContextBoundHelper get() {
        return newInstance(this.contextProvider.get());
    }
}
