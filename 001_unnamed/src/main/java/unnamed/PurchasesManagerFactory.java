/*
 * Builds a PurchasesManager for Dagger from seven providers. A factory instance keeps the
 * providers, and get pulls one value from each and hands them to providePurchasesManager, which
 * calls the constructor. create is the static way to make the factory, and providePurchasesManager
 * can also be called directly with ready values. Nothing is cached here, so each get call makes a
 * new manager.
 */
package unnamed;

import dagger.internal.Factory;

import androidx.work.WorkManager;

import com.google.gson.Gson;

import java.util.List;

public final class PurchasesManagerFactory implements Factory<PurchasesManager> {
    public final Provider2<PurchasesGateway> gatewayProvider;

    public final Provider2<PurchaseManager> purchaseManagerProvider;

    public final Provider2<PurchaseEnvironment> environmentProvider;

    public final Provider2<PrefsCache> prefsCacheProvider;

    public final Provider2<List<String>> stringsProvider;

    public final Provider2<Gson> gsonProvider;

    public final Provider2<WorkManager> workManagerProvider;

    /**
     * Keeps the providers without calling them; values are fetched only in get.
     */
    public PurchasesManagerFactory(Provider2<PurchasesGateway> gatewayProvider,
                      Provider2<PurchaseManager> purchaseManagerProvider,
                      Provider2<PurchaseEnvironment> environmentProvider,
                      Provider2<PrefsCache> prefsCacheProvider,
                      Provider2<List<String>> stringsProvider,
                      Provider2<Gson> gsonProvider,
                      Provider2<WorkManager> workManagerProvider) {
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
        // Asks every provider again on each call, from gateway to work manager in parameter order,
        // and builds a separate manager from the results.
        return providePurchasesManager(gatewayProvider.get(), purchaseManagerProvider.get(), environmentProvider.get(), prefsCacheProvider.get(), stringsProvider.get(), gsonProvider.get(), workManagerProvider.get());
    }

    /**
     * Same result as calling the constructor; this is the static entry point for making the
     * factory.
     */
    public static PurchasesManagerFactory create(Provider2<PurchasesGateway> gatewayProvider,
                                    Provider2<PurchaseManager> purchaseManagerProvider,
                                    Provider2<PurchaseEnvironment> environmentProvider,
                                    Provider2<PrefsCache> prefsCacheProvider,
                                    Provider2<List<String>> stringsProvider,
                                    Provider2<Gson> gsonProvider,
                                    Provider2<WorkManager> workManagerProvider) {
        return new PurchasesManagerFactory(gatewayProvider, purchaseManagerProvider, environmentProvider, prefsCacheProvider, stringsProvider, gsonProvider, workManagerProvider);
    }

    /**
     * The argument order must match the PurchasesManager constructor; all values are passed
     * through unchanged.
     */
    public static PurchasesManager providePurchasesManager(PurchasesGateway gateway, PurchaseManager purchaseManager, PurchaseEnvironment environment, PrefsCache prefsCache, List<String> strings, Gson gson, WorkManager workManager) {
        return new PurchasesManager(gateway, purchaseManager, environment, prefsCache, strings, gson, workManager);
    }
}
