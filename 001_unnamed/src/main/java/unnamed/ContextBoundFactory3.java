/*
 * Creates a SimNumberBinder from an Android Context: get pulls the Context from its provider on
 * each call and passes it to the static provide, which constructs the binder.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory3 implements TypedProvider<SimNumberBinder> {
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory3(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SimNumberBinder get() {
        return provide(contextProvider.get());
    }

    public static ContextBoundFactory3 create(Provider2<Context> contextProvider) {
        return new ContextBoundFactory3(contextProvider);
    }

    public static SimNumberBinder provide(Context context) {
        return new SimNumberBinder(context);
    }
}
