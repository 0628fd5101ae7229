// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.Support: once initialised with
// Zendesk, it hands out the ProviderStore (null before, as in the SDK).
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private volatile ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore();
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
