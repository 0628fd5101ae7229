/*
 * Declares the OrganizationDetailsFragmentSubcomponent and an abstract method that exposes its
 * Factory as an AndroidInjector.Factory. Because the types are raw, inject and create accept any
 * Object. The class only holds these declarations and has a private constructor.
 */
package ai.sync.fullreport.common.di;

import dagger.android.AndroidInjector;

public abstract class FullReportExampleModule_BindOrganizationDetailsFragment {
  private FullReportExampleModule_BindOrganizationDetailsFragment() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrganizationDetailsFragmentSubcomponent.Factory builder);

  public interface OrganizationDetailsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
