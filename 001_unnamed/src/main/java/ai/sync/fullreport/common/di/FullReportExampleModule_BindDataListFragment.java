/*
 * Declares an abstract binding from DataListFragmentSubcomponent.Factory to
 * AndroidInjector.Factory, together with that subcomponent, whose inject and create accept any
 * Object. The private constructor prevents instances of the holder.
 */
package ai.sync.fullreport.common.di;

import dagger.android.AndroidInjector;

public abstract class FullReportExampleModule_BindDataListFragment {
  private FullReportExampleModule_BindDataListFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DataListFragmentSubcomponent.Factory builder);

  public interface DataListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
