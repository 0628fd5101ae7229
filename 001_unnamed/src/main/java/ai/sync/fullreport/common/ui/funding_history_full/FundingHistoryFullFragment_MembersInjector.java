package ai.sync.fullreport.common.ui.funding_history_full;

import unnamed.oka;
import unnamed.ou2;
import unnamed.szc;

public final class FundingHistoryFullFragment_MembersInjector implements oka<FundingHistoryFullFragment> {
    private final szc<ou2> adapterProvider;

    private FundingHistoryFullFragment_MembersInjector(szc<ou2> provider) {
        this.adapterProvider = provider;
    }

    public static oka<FundingHistoryFullFragment> create(szc<ou2> provider) {
        return new FundingHistoryFullFragment_MembersInjector(provider);
    }

    /**
     * Fetches from the provider on each call, so injecting twice overwrites the earlier adapter.
     */
    public void injectMembers(FundingHistoryFullFragment fundingHistoryFullFragment) {
        injectAdapter(fundingHistoryFullFragment, this.adapterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance.
     */
    public static void injectAdapter(FundingHistoryFullFragment fundingHistoryFullFragment, ou2 adapter) {
        fundingHistoryFullFragment.adapter = adapter;
    }
}
