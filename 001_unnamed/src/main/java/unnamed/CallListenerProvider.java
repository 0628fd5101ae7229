/*
 * Produces a ClearableSource by asking the AfterCallModule held from construction to build a call
 * listener around a SignalRelay. The result passes through Preconditions3.checkNotNull, and get
 * delegates to the static provide.
 */
package unnamed;

public final class CallListenerProvider implements TypedProvider<ClearableSource> {
    public final Provider2<SignalRelay> signalRelayProvider;
    public final AfterCallModule module;

    public CallListenerProvider(AfterCallModule module2, Provider2<SignalRelay> signalRelayProvider2) {
        this.module = module2;
        this.signalRelayProvider = signalRelayProvider2;
    }

    public static CallListenerProvider create(AfterCallModule module2, Provider2<SignalRelay> signalRelayProvider2) {
        return new CallListenerProvider(module2, signalRelayProvider2);
    }

    public static ClearableSource provide(AfterCallModule instance, SignalRelay signal) {
        return Preconditions3.checkNotNull(instance.provideCallListener(signal));
    }

    @Override
    public ClearableSource get() {
        // The relay is fetched on every get, so each listener is built from whatever
        // signalRelayProvider returns at that moment.
        return provide(this.module, this.signalRelayProvider.get());
    }
}
