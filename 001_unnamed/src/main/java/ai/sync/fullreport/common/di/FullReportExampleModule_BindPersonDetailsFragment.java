/*
 * Ties PersonDetailsFragmentSubcomponent.Factory to AndroidInjector.Factory through an abstract
 * binding method. The nested interfaces use raw AndroidInjector types, so inject and create take a
 * plain Object. The private constructor keeps the holder from being created.
 */
package ai.sync.fullreport.common.di;

import dagger.android.AndroidInjector;

public abstract class FullReportExampleModule_BindPersonDetailsFragment {
  private FullReportExampleModule_BindPersonDetailsFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PersonDetailsFragmentSubcomponent.Factory builder);

  public interface PersonDetailsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
