/*
 * Supplies DisabledContactsFragment.Args: each get() fetches the fragment from its provider and
 * asks the AssistantViewModelFactory module for that fragment's args through provideArgs.
 */
package unnamed;

public final class DisabledContactsArgsFactory implements TypedProvider<DisabledContactsFragment.Args> {
  public final AssistantViewModelFactory module;

  public final Provider2<DisabledContactsFragment> provider;

  public DisabledContactsArgsFactory(AssistantViewModelFactory module,
      Provider2<DisabledContactsFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DisabledContactsFragment.Args get() {
    return provideArgs(module, provider.get());
  }

  public static DisabledContactsArgsFactory create(AssistantViewModelFactory module,
      Provider2<DisabledContactsFragment> provider) {
    return new DisabledContactsArgsFactory(module, provider);
  }

  public static DisabledContactsFragment.Args provideArgs(AssistantViewModelFactory instance,
      DisabledContactsFragment fragment) {
    // The provider is queried on every get() and nothing is cached; the module's getArgs result
    // passes through Preconditions3.checkNotNull before return.
    return Preconditions3.checkNotNull(instance.getArgs(fragment));
  }
}
