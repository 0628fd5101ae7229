/*
 * Builds an OpeningHoursSelectionPresenter from a provided OpeningHoursActivity.Args. create wraps
 * the provider, and each get() call reads it and passes the value to newInstance, so every call
 * returns a new presenter.
 */
package ai.sync.calls.businesscard.feature.openinghours;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class OpeningHoursFactory implements TypedProvider<OpeningHoursSelectionPresenter> {
  public static OpeningHoursFactory create(Provider2<OpeningHoursActivity.Args> args) {
    return new OpeningHoursFactory(args);
  }
  
  public static OpeningHoursSelectionPresenter newInstance(OpeningHoursActivity.Args args) {
    return new OpeningHoursSelectionPresenter(args);
  }
  
  public final Provider2<OpeningHoursActivity.Args> argsProvider;
  
  public OpeningHoursFactory(Provider2<OpeningHoursActivity.Args> argsProvider) {
    this.argsProvider = argsProvider;
  }
  
  @Override
  public OpeningHoursSelectionPresenter get() {
    return newInstance(argsProvider.get());
  }
}
