package unnamed;

import androidx.work.WorkManager;

import com.google.gson.Gson;

import java.util.List;

/**
 * Builds a new PurchasesManager on every get(); nothing is cached here, so each call reads all
 * seven providers again.
 */
public final class PurchasesManagerFactory implements Factory<PurchasesManager> {
    public final DependencyProvider<PurchasesGateway> gatewayProvider;

    public final DependencyProvider<PurchaseManager> purchaseManagerProvider;

    public final DependencyProvider<PurchaseEnvironment> environmentProvider;

    public final DependencyProvider<PrefsCache> prefsCacheProvider;

    public final DependencyProvider<List<String>> stringsProvider;

    public final DependencyProvider<Gson> gsonProvider;

    public final DependencyProvider<WorkManager> workManagerProvider;

    public PurchasesManagerFactory(DependencyProvider<PurchasesGateway> gatewayProvider,
                      DependencyProvider<PurchaseManager> purchaseManagerProvider,
                      DependencyProvider<PurchaseEnvironment> environmentProvider,
                      DependencyProvider<PrefsCache> prefsCacheProvider,
                      DependencyProvider<List<String>> stringsProvider,
                      DependencyProvider<Gson> gsonProvider,
                      DependencyProvider<WorkManager> workManagerProvider) {
        this.gatewayProvider = gatewayProvider;
        this.purchaseManagerProvider = purchaseManagerProvider;
        this.environmentProvider = environmentProvider;
        this.prefsCacheProvider = prefsCacheProvider;
        this.stringsProvider = stringsProvider;
        this.gsonProvider = gsonProvider;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public PurchasesManager get() {
        // Providers are read in constructor-argument order and their values are passed on
        // unchanged.
        return providePurchasesManager(gatewayProvider.get(), purchaseManagerProvider.get(), environmentProvider.get(), prefsCacheProvider.get(), stringsProvider.get(), gsonProvider.get(), workManagerProvider.get());
    }

    /**
     * Only wraps the constructor, so both ways of building give the same factory.
     */
    public static PurchasesManagerFactory create(DependencyProvider<PurchasesGateway> gatewayProvider,
                                    DependencyProvider<PurchaseManager> purchaseManagerProvider,
                                    DependencyProvider<PurchaseEnvironment> environmentProvider,
                                    DependencyProvider<PrefsCache> prefsCacheProvider,
                                    DependencyProvider<List<String>> stringsProvider,
                                    DependencyProvider<Gson> gsonProvider,
                                    DependencyProvider<WorkManager> workManagerProvider) {
        return new PurchasesManagerFactory(gatewayProvider, purchaseManagerProvider, environmentProvider, prefsCacheProvider, stringsProvider, gsonProvider, workManagerProvider);
    }

    /**
     * Static so a PurchasesManager can be built from plain values; argument order must match the
     * PurchasesManager constructor, as two lists or managers of similar type are easy to swap.
     */
    public static PurchasesManager providePurchasesManager(PurchasesGateway gateway, PurchaseManager purchaseManager, PurchaseEnvironment environment, PrefsCache prefsCache, List<String> strings, Gson gson, WorkManager workManager) {
        return new PurchasesManager(gateway, purchaseManager, environment, prefsCache, strings, gson, workManager);
    }
}
