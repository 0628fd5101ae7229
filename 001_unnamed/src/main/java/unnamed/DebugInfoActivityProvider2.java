/*
 * Exposes a DebugInfoCallsActivity as a FragmentActivity. Each get call fetches the activity from
 * its provider and hands it to the DebugInfoActivityProvider module. The module's result is
 * returned after a Preconditions3.checkNotNull pass.
 */
package unnamed;

import ai.sync.calls.activity.debug.call.DebugInfoCallsActivity;

import androidx.fragment.app.FragmentActivity;

public final class DebugInfoActivityProvider2 implements TypedProvider<FragmentActivity> {
    public final Provider2<DebugInfoCallsActivity> activityProvider;
    /**
     * The module instance is held directly rather than through a provider, so every get call
     * reuses the same module.
     */
    public final DebugInfoActivityProvider module;

    public DebugInfoActivityProvider2(DebugInfoActivityProvider debugInfoActivityProvider, Provider2<DebugInfoCallsActivity> provider2) {
        this.module = debugInfoActivityProvider;
        this.activityProvider = provider2;
    }

    public static DebugInfoActivityProvider2 create(DebugInfoActivityProvider debugInfoActivityProvider, Provider2<DebugInfoCallsActivity> provider2) {
        return new DebugInfoActivityProvider2(debugInfoActivityProvider, provider2);
    }

    public static FragmentActivity provide(DebugInfoActivityProvider debugInfoActivityProvider, DebugInfoCallsActivity debugInfoCallsActivity) {
        // The conversion to FragmentActivity is decided entirely by provideActivity; this class
        // adds only the null check.
        return Preconditions3.checkNotNull(debugInfoActivityProvider.provideActivity(debugInfoCallsActivity));
    }

    @Override
    public FragmentActivity get() {
        return provide(this.module, this.activityProvider.get());
    }
}
