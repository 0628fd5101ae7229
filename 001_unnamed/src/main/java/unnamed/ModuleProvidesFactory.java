/*
 * Supplies a ContactPhoneRepository by asking the AssistantViewModelFactory module to createCaller
 * from fragment args and a contact provider. Nothing is cached: each get reads the args provider
 * again and produces a new result.
 */
package unnamed;

public final class ModuleProvidesFactory implements TypedProvider<ContactPhoneRepository> {
  public final AssistantViewModelFactory module;

  public final Provider3<DisabledContactsFragment.Args> argsProvider;

  public final Provider3<ContactSyncable> contactSyncableProvider;

  public ModuleProvidesFactory(
      AssistantViewModelFactory module,
      Provider3<DisabledContactsFragment.Args> argsProvider,
      Provider3<ContactSyncable> contactSyncableProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
    this.contactSyncableProvider = contactSyncableProvider;
  }

  /**
   * Does the same as the constructor.
   */
  public static ModuleProvidesFactory create(
      AssistantViewModelFactory module,
      Provider3<DisabledContactsFragment.Args> argsProvider,
      Provider3<ContactSyncable> contactSyncableProvider) {
    return new ModuleProvidesFactory(module, argsProvider, contactSyncableProvider);
  }

  /**
   * Builds the repository for callers that already hold the args, without a factory instance; the
   * result passes through Preconditions3.checkNotNull.
   */
  public static ContactPhoneRepository provide(
      AssistantViewModelFactory module,
      DisabledContactsFragment.Args args,
      Provider3<ContactSyncable> contactProvider) {
    return Preconditions3.checkNotNull(module.createCaller(args, contactProvider));
  }

  @Override
  public ContactPhoneRepository get() {
    // The contact provider itself is passed on, not its value
    return provide(module, argsProvider.get(), contactSyncableProvider);
  }
}
