/*
 * Creates a new TrueTimeNowProvider on each get() from the TrueTimeProvider its held provider
 * returns at that moment; create wraps a provider in this factory and newInstance builds one from
 * a value directly.
 */
package unnamed;

public final class TrueTimeBoundProvider implements TypedProvider<TrueTimeNowProvider> {
    public final Provider2<TrueTimeProvider> trueTimeProvider;

    public TrueTimeBoundProvider(Provider2<TrueTimeProvider> trueTimeProvider) {
        this.trueTimeProvider = trueTimeProvider;
    }

    public static TrueTimeBoundProvider create(Provider2<TrueTimeProvider> trueTimeProvider) {
        return new TrueTimeBoundProvider(trueTimeProvider);
    }

    public static TrueTimeNowProvider newInstance(TrueTimeProvider trueTime) {
        return new TrueTimeNowProvider(trueTime);
    }

    @Override
    public TrueTimeNowProvider get() {
        return newInstance(trueTimeProvider.get());
    }
}
