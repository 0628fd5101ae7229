/*
 * Supplies a new ReminderOptionsProvider built from a Context. get fetches the Context from the
 * injected provider each time and delegates to the static provide, which can also be called
 * directly with a Context already in hand.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderFactory implements TypedProvider<ReminderOptionsProvider> {
    public final Provider2<Context> context;

    public ContextHolderFactory(Provider2<Context> context) {
        this.context = context;
    }

    public static ContextHolderFactory create(Provider2<Context> context) {
        return new ContextHolderFactory(context);
    }

    public static ReminderOptionsProvider provide(Context context) {
        return new ReminderOptionsProvider(context);
    }

    @Override public ReminderOptionsProvider get() {
        return provide(context.get());
    }
}
