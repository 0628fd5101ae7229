/*
 * Builds a new CallTabsResolver on each get() call from the SessionStore the held provider returns
 * then; create wraps a provider in this factory, and newInstance builds a resolver from a
 * SessionStore directly.
 */
package unnamed;

public final class SessionStoreBoundProvider implements TypedProvider<CallTabsResolver> {
    public final Provider2<SessionStore> sessionStoreProvider;

    public SessionStoreBoundProvider(Provider2<SessionStore> sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    public static SessionStoreBoundProvider create(Provider2<SessionStore> sessionStoreProvider) {
        return new SessionStoreBoundProvider(sessionStoreProvider);
    }

    public static CallTabsResolver newInstance(SessionStore sessionStore) {
        return new CallTabsResolver(sessionStore);
    }

    @Override
    public CallTabsResolver get() {
        return newInstance(sessionStoreProvider.get());
    }
}
