/*
 * Makes a new NoteTaskCountStore on every get(), reading the Context from the held provider each
 * time; create wraps a provider in this factory and newInstance builds a store from a Context
 * directly.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements TypedProvider<NoteTaskCountStore> {
    public final Provider2<Context> contextProvider;

    public ContextBoundProvider(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProvider create(Provider2<Context> contextProvider) {
        return new ContextBoundProvider(contextProvider);
    }

    public static NoteTaskCountStore newInstance(Context context) {
        return new NoteTaskCountStore(context);
    }

    @Override
    public NoteTaskCountStore get() {
        return newInstance(contextProvider.get());
    }
}
