/*
 * Provider that builds a new CurrentActivityTracker from the Context returned by contextProvider.
 * Nothing is cached, so every get call constructs another tracker. newInstance does the same
 * construction without needing a provider.
 */
package unnamed;

import android.content.Context;

public final class ContextScopedFactory implements TypedProvider<CurrentActivityTracker> {
    public final Provider2<Context> contextProvider;

    public ContextScopedFactory(Provider2<Context> context) {
        this.contextProvider = context;
    }

    public static ContextScopedFactory create(Provider2<Context> context) {
        return new ContextScopedFactory(context);
    }

    public static CurrentActivityTracker newInstance(Context context) {
        return new CurrentActivityTracker(context);
    }

    @Override
    public CurrentActivityTracker get() {
        return newInstance(contextProvider.get());
    }
}
