/*
 * Supplies a new LayoutDirectionProvider built from a Context. The Context is pulled from the
 * wrapped provider on each get call.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderProvider implements TypedProvider<LayoutDirectionProvider> {
    public final Provider2<Context> contextProvider;

    public ContextHolderProvider(Provider2<Context> provider2) {
        this.contextProvider = provider2;
    }

    public static ContextHolderProvider create(Provider2<Context> provider2) {
        return new ContextHolderProvider(provider2);
    }

    public static LayoutDirectionProvider provide(Context context) {
        return new LayoutDirectionProvider(context);
    }

    @Override
    public LayoutDirectionProvider get() {
        // Each call builds a fresh LayoutDirectionProvider; no instance is reused between calls.
        return provide(this.contextProvider.get());
    }
}
