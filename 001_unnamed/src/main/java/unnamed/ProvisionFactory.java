package unnamed;

import dagger.internal.Factory;

/**
 * Each get passes the PermissionsStore the provider returns at that moment to the module.
 * Nothing is cached here, so any sharing is up to the provider.
 */
public final class ProvisionFactory implements Factory<ActiveMemberProvider> {
  public final DependencyModule module;

  public final Provider2<PermissionsStore> providerFactoryProvider;

  public ProvisionFactory(DependencyModule module,
      Provider2<PermissionsStore> providerFactoryProvider) {
    this.module = module;
    this.providerFactoryProvider = providerFactoryProvider;
  }

  public static ProvisionFactory create(DependencyModule module,
      Provider2<PermissionsStore> providerFactoryProvider) {
    return new ProvisionFactory(module, providerFactoryProvider);
  }

  public static ActiveMemberProvider provideInstance(DependencyModule module,
      PermissionsStore providerFactory) {
    // The module's result always goes through checkNotNull before any caller sees it.
    return Preconditions3.checkNotNull(module.provideActiveMemberProvider(providerFactory));
  }

  @Override
  public ActiveMemberProvider get() {
    return provideInstance(module, providerFactoryProvider.get());
  }
}
