/*
 * Gets a fragment's CompositeDisposable from the view-model dependencies and passes it through
 * Preconditions3.checkNotNullFromProvides before returning it.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CompositeDisposableFactory3 implements TypedProvider<CompositeDisposable> {
  public static CompositeDisposable provide(ViewModelDependencies viewModelDependencies,
      TagBoardFragment fragment) {
    return Preconditions3.checkNotNullFromProvides(viewModelDependencies.provideDisposables(fragment));
  }
}
