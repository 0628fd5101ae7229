/*
 * Builds a BusinessDetailsViewModel from a provided BusinessDetailsFragment.Args. create wraps the
 * Args provider, and each get() call reads that provider and hands the value to newInstance, so
 * every call returns a new view model.
 */
package ai.sync.calls.businesscard.feature.businessdetails;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class BusinessDetailsFactory implements TypedProvider<BusinessDetailsViewModel> {
  public static BusinessDetailsFactory create(Provider2<BusinessDetailsFragment.Args> args) {
    return new BusinessDetailsFactory(args);
  }
  
  public static BusinessDetailsViewModel newInstance(BusinessDetailsFragment.Args args) {
    return new BusinessDetailsViewModel(args);
  }
  
  public final Provider2<BusinessDetailsFragment.Args> argsProvider;
  
  public BusinessDetailsFactory(Provider2<BusinessDetailsFragment.Args> argsProvider) {
    this.argsProvider = argsProvider;
  }
  
  @Override
  public BusinessDetailsViewModel get() {
    return newInstance(argsProvider.get());
  }
}
