/*
 * Holds the abstract binding that exposes FundingHistoryFullFragmentSubcomponent.Factory as an
 * AndroidInjector.Factory. The nested subcomponent and its factory use raw AndroidInjector types,
 * so inject and create take a plain Object. The holder itself cannot be instantiated.
 */
package ai.sync.fullreport.common.di;

import dagger.android.AndroidInjector;

public abstract class FullReportExampleModule_BindFundinfHIstoryFullFragment {
  private FullReportExampleModule_BindFundinfHIstoryFullFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FundingHistoryFullFragmentSubcomponent.Factory builder);

  public interface FundingHistoryFullFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
