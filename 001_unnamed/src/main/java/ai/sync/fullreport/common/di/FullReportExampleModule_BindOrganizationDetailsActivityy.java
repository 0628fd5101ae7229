/*
 * Binds OrganizationDetailsActivitySubcomponent.Factory as an AndroidInjector.Factory through an
 * abstract method. The nested subcomponent declares inject(Object) and its factory declares
 * create(Object), both on raw AndroidInjector types. The private constructor blocks instances.
 */
package ai.sync.fullreport.common.di;

import dagger.android.AndroidInjector;

public abstract class FullReportExampleModule_BindOrganizationDetailsActivityy {
  private FullReportExampleModule_BindOrganizationDetailsActivityy() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrganizationDetailsActivitySubcomponent.Factory builder);

  public interface OrganizationDetailsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
