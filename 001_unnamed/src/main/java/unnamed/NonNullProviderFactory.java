/*
 * Supplies a ScreenHost by passing a ContactsScreenModel to
 * ContactInfoFragmentModule.asBaseViewModel and checking the result with
 * Preconditions3.checkNotNull. get takes a new screen model from the provider on each call.
 * provideValue does the same work for a model already in hand, and create wraps this factory's
 * constructor.
 */
package unnamed;

public final class NonNullProviderFactory implements TypedProvider<ScreenHost> {
  private final ContactInfoFragmentModule module;

  private final Provider2<ContactsScreenModel> screenModelProvider;

  public NonNullProviderFactory(ContactInfoFragmentModule module,
      Provider2<ContactsScreenModel> screenModelProvider) {
    this.module = module;
    this.screenModelProvider = screenModelProvider;
  }

  public static NonNullProviderFactory create(ContactInfoFragmentModule module,
      Provider2<ContactsScreenModel> screenModelProvider) {
    return new NonNullProviderFactory(module, screenModelProvider);
  }

  @Override
  public ScreenHost get() {
    return provideValue(module, screenModelProvider.get());
  }

  public static ScreenHost provideValue(ContactInfoFragmentModule module, ContactsScreenModel screenModel) {
    return Preconditions3.checkNotNull(module.asBaseViewModel(screenModel));
  }
}
