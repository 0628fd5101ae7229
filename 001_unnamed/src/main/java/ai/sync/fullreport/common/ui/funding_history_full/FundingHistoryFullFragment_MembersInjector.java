/*
 * Sets the fragment's adapter field from a MultiTypeAdapter provider. create wraps the provider,
 * and each injectMembers call asks the provider for one adapter and hands it to injectAdapter,
 * which assigns the field directly.
 */
package ai.sync.fullreport.common.ui.funding_history_full;

import unnamed.MembersInjector;
import unnamed.MultiTypeAdapter;
import unnamed.Provider2;

public final class FundingHistoryFullFragment_MembersInjector implements MembersInjector<FundingHistoryFullFragment> {
    private final Provider2<MultiTypeAdapter> adapterProvider;

    private FundingHistoryFullFragment_MembersInjector(Provider2<MultiTypeAdapter> provider) {
        this.adapterProvider = provider;
    }

    public static MembersInjector<FundingHistoryFullFragment> create(Provider2<MultiTypeAdapter> provider) {
        return new FundingHistoryFullFragment_MembersInjector(provider);
    }

    /**
     * Calls get on the provider each time, so injecting the same fragment twice asks the provider
     * twice.
     */
    public void injectMembers(FundingHistoryFullFragment fundingHistoryFullFragment) {
        injectAdapter(fundingHistoryFullFragment, this.adapterProvider.get());
    }

    public static void injectAdapter(FundingHistoryFullFragment fundingHistoryFullFragment, MultiTypeAdapter adapter) {
        fundingHistoryFullFragment.adapter = adapter;
    }
}
