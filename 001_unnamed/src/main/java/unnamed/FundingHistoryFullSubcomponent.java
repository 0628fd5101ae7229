/*
 * Dagger Android injector for FundingHistoryFullFragment; its nested Builder is the matching
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment;

import dagger.android.AndroidInjector;

public interface FundingHistoryFullSubcomponent extends AndroidInjector<FundingHistoryFullFragment> {

    interface Builder extends AndroidInjector.Factory<FundingHistoryFullFragment> {
    }
}
