package unnamed;

public final class NonNullProviderFactory implements TypedProvider<ScreenHost> {
  public static ScreenHost provideValue(ContactInfoFragmentModule module, ContactsScreenModel screenModel) {
    // Throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.asBaseViewModel(screenModel));
  }
}
