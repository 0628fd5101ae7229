/*
 * Provider that gets the CompositeDisposable for a fragment from a FragmentDisposableProvider
 * module. Each get call asks fragmentProvider for the fragment and hands it to provideDisposable.
 * That method asks the module for the disposable and passes the result through
 * Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class CompositeDisposableFactory implements TypedProvider<CompositeDisposable> {
  public final FragmentDisposableProvider module;
  public final Provider2<Fragment> fragmentProvider;

  public CompositeDisposableFactory(FragmentDisposableProvider module,
                                    Provider2<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static CompositeDisposableFactory create(
      FragmentDisposableProvider module, Provider2<Fragment> fragmentProvider) {
    return new CompositeDisposableFactory(module, fragmentProvider);
  }

  public static CompositeDisposable provideDisposable(FragmentDisposableProvider instance,
                                                      Fragment fragment) {
    return Preconditions3.checkNotNull(instance.getDisposables(fragment));
  }

  @Override
  public CompositeDisposable get() {
    return provideDisposable(module, fragmentProvider.get());
  }
}
