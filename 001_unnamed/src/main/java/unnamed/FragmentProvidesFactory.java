/*
 * Supplies NoteCallbacks by handing a fragment and a presenter provider to the module's
 * provideViewModel method. The fragment is resolved on each get. The presenter provider is passed
 * on unresolved, so the module can obtain the presenter later or not at all.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvidesFactory implements TypedProvider<NoteCallbacks> {
  private final FragmentViewModels module;
  private final Provider2<Fragment> fragmentProvider;
  private final Provider2<AfterCallPermissionPresenter> presenterProvider;

  public FragmentProvidesFactory(FragmentViewModels module, Provider2<Fragment> fragmentProvider, Provider2<AfterCallPermissionPresenter> presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  public static FragmentProvidesFactory create(FragmentViewModels module, Provider2<Fragment> fragmentProvider, Provider2<AfterCallPermissionPresenter> presenterProvider) {
    return new FragmentProvidesFactory(module, fragmentProvider, presenterProvider);
  }

  @Override
  public NoteCallbacks get() {
    return provide(module, fragmentProvider.get(), presenterProvider);
  }

  /**
   * Static form used by get. The module's result goes through Preconditions3.checkNotNull before
   * it is returned.
   */
  public static NoteCallbacks provide(FragmentViewModels module, Fragment fragment, Provider3<AfterCallPermissionPresenter> presenter) {
    return Preconditions3.checkNotNull(module.provideViewModel(fragment, presenter));
  }
}
