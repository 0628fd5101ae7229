// Stand-in for the Zendesk Support SDK (not served here). Replaces zendesk.support.ProviderStore: the SDK's providers.
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    ProviderStore() {
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
