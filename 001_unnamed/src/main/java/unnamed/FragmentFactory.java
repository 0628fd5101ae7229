/*
 * Builds NameSuggestionView objects for dependency injection in two steps. newInstance constructs
 * the view from a Fragment and a Context, then get passes it with a ContractExtension to
 * Injectors.inject before returning it.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FragmentFactory implements TypedProvider<NameSuggestionView> {
  public final Provider2<Fragment> fragmentProvider;

  public final Provider2<Context> contextProvider;

  public final Provider2<ContractExtension> extensionProvider;

  public FragmentFactory(Provider2<Fragment> fragmentProvider,
      Provider2<Context> contextProvider, Provider2<ContractExtension> extensionProvider) {
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
    this.extensionProvider = extensionProvider;
  }

  public static FragmentFactory create(Provider2<Fragment> fragmentProvider,
      Provider2<Context> contextProvider, Provider2<ContractExtension> extensionProvider) {
    return new FragmentFactory(fragmentProvider, contextProvider, extensionProvider);
  }

  public static NameSuggestionView newInstance(Fragment fragment, Context context) {
    return new NameSuggestionView(fragment, context);
  }

  @Override
  public NameSuggestionView get() {
    // Construction must come first because the extension is applied to an existing instance;
    // callers using newInstance directly get a view without that injection.
    NameSuggestionView instance = newInstance(fragmentProvider.get(), contextProvider.get());
    Injectors.inject(instance, extensionProvider.get());
    return instance;
  }
}
