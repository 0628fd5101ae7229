package unnamed;

import ai.sync.calls.priceproposal.feature.list.ProposalListActivity;

public interface ProposalListActivitySubcomponent extends dagger.android.AndroidInjector<ProposalListActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ProposalListActivity> {
    }
}
