package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvidesFactory implements TypedProvider<NoteCallbacks> {
  /**
   * The presenter is passed through as a provider, not as a resolved instance.
   */
  public static NoteCallbacks provide(FragmentViewModels module, Fragment fragment, Provider3<AfterCallPermissionPresenter> presenter) {
    return Preconditions3.checkNotNull(module.provideViewModel(fragment, presenter));
  }
}
