/*
 * Supplies the PersistentKeyStore by delegating to CreateQuoteModule.provideKeyStore. The module
 * instance is held directly, while the CreateQuoteViewModel comes from a provider that get
 * resolves on every call. The module's result passes through Preconditions3.checkNotNull before it
 * is returned.
 */
package unnamed;

public final class PersistentKeyStoreFactory implements TypedProvider<PersistentKeyStore> {
  public final CreateQuoteModule module;
  public final Provider2<CreateQuoteViewModel> viewModelProvider;

  public PersistentKeyStoreFactory(CreateQuoteModule module, Provider2<CreateQuoteViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PersistentKeyStoreFactory create(CreateQuoteModule module, Provider2<CreateQuoteViewModel> viewModelProvider) {
    return new PersistentKeyStoreFactory(module, viewModelProvider);
  }

  public static PersistentKeyStore newInstance(CreateQuoteModule module, CreateQuoteViewModel vm) {
    return Preconditions3.checkNotNull(module.provideKeyStore(vm));
  }

  @Override
  public PersistentKeyStore get() {
    return newInstance(module, viewModelProvider.get());
  }
}
