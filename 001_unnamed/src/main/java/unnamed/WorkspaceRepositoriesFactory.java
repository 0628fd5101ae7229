/*
 * Builds a ContactManager from thirteen dependencies, each held as an unresolved Provider2. get()
 * resolves every provider at call time and passes the results to provideWorkspace, which
 * constructs a new ContactManager; create and the public constructor are two equivalent ways to
 * build the factory. Because provideWorkspace always calls new, each get() returns a distinct
 * ContactManager, whatever the providers themselves return.
 */
package unnamed;

import ai.sync.calls.stream.workspace.data.WorkspaceRepository;

public final class WorkspaceRepositoriesFactory implements TypedProvider<ContactManager> {
  /**
   * Every field is a provider rather than a resolved value, so nothing is looked up until get()
   * runs, and each get() looks everything up again.
   */
  public final Provider2<ContactsRepository> contactsRepository;

  public final Provider2<LookupKeyRepository> lookupKeyRepository;

  public final Provider2<WorkspaceCleaner> workspaceCleaner;

  public final Provider2<ContactRepository2> contactRepository2;

  public final Provider2<ContactDataSource> contactDataSource;

  public final Provider2<TaskLocalRepository> taskLocalRepository;

  public final Provider2<ContactLinkRepository> contactLinkRepository;

  public final Provider2<PhoneNumberHelper> phoneNumberHelper;

  public final Provider2<SyncUseCase> syncUseCase;

  public final Provider2<WorkspaceRepository> workspaceRepository;

  public final Provider2<WorkspacePrefs> workspacePrefs;

  public final Provider2<PermissionsStore> permissionsStore;

  public final Provider2<UserSessionStorage> userSessionStorage;

  public WorkspaceRepositoriesFactory(Provider2<ContactsRepository> contactsRepository,
      Provider2<LookupKeyRepository> lookupKeyRepository,
      Provider2<WorkspaceCleaner> workspaceCleaner,
      Provider2<ContactRepository2> contactRepository2, Provider2<ContactDataSource> contactDataSource,
      Provider2<TaskLocalRepository> taskLocalRepository,
      Provider2<ContactLinkRepository> contactLinkRepository,
      Provider2<PhoneNumberHelper> phoneNumberHelper, Provider2<SyncUseCase> syncUseCase,
      Provider2<WorkspaceRepository> workspaceRepository,
      Provider2<WorkspacePrefs> workspacePrefs, Provider2<PermissionsStore> permissionsStore,
      Provider2<UserSessionStorage> userSessionStorage) {
    this.contactsRepository = contactsRepository;
    this.lookupKeyRepository = lookupKeyRepository;
    this.workspaceCleaner = workspaceCleaner;
    this.contactRepository2 = contactRepository2;
    this.contactDataSource = contactDataSource;
    this.taskLocalRepository = taskLocalRepository;
    this.contactLinkRepository = contactLinkRepository;
    this.phoneNumberHelper = phoneNumberHelper;
    this.syncUseCase = syncUseCase;
    this.workspaceRepository = workspaceRepository;
    this.workspacePrefs = workspacePrefs;
    this.permissionsStore = permissionsStore;
    this.userSessionStorage = userSessionStorage;
  }

  @Override
  public ContactManager get() {
    // Java evaluates these arguments left to right, so the providers are called in field order,
    // from contactsRepository to userSessionStorage; if one throws, the later ones are never
    // called and no ContactManager is built.
    return provideWorkspace(contactsRepository.get(), lookupKeyRepository.get(), workspaceCleaner.get(), contactRepository2.get(), contactDataSource.get(), taskLocalRepository.get(), contactLinkRepository.get(), phoneNumberHelper.get(), syncUseCase.get(), workspaceRepository.get(), workspacePrefs.get(), permissionsStore.get(), userSessionStorage.get());
  }

  public static WorkspaceRepositoriesFactory create(
      Provider2<ContactsRepository> contactsRepository,
      Provider2<LookupKeyRepository> lookupKeyRepository,
      Provider2<WorkspaceCleaner> workspaceCleaner,
      Provider2<ContactRepository2> contactRepository2, Provider2<ContactDataSource> contactDataSource,
      Provider2<TaskLocalRepository> taskLocalRepository,
      Provider2<ContactLinkRepository> contactLinkRepository,
      Provider2<PhoneNumberHelper> phoneNumberHelper, Provider2<SyncUseCase> syncUseCase,
      Provider2<WorkspaceRepository> workspaceRepository,
      Provider2<WorkspacePrefs> workspacePrefs, Provider2<PermissionsStore> permissionsStore,
      Provider2<UserSessionStorage> userSessionStorage) {
    // Same as calling the constructor directly; the arguments must stay in the constructor's
    // parameter order.
    return new WorkspaceRepositoriesFactory(contactsRepository, lookupKeyRepository, workspaceCleaner, contactRepository2, contactDataSource, taskLocalRepository, contactLinkRepository, phoneNumberHelper, syncUseCase, workspaceRepository, workspacePrefs, permissionsStore, userSessionStorage);
  }

  /**
   * Lets callers build a ContactManager from already resolved values, without providers or a
   * factory instance.
   */
  public static ContactManager provideWorkspace(ContactsRepository contactsRepository,
      LookupKeyRepository lookupKeyRepository, WorkspaceCleaner workspaceCleaner,
      ContactRepository2 contactRepository2, ContactDataSource contactDataSource,
      TaskLocalRepository taskLocalRepository, ContactLinkRepository contactLinkRepository,
      PhoneNumberHelper phoneNumberHelper, SyncUseCase syncUseCase,
      WorkspaceRepository workspaceRepository, WorkspacePrefs workspacePrefs,
      PermissionsStore permissionsStore, UserSessionStorage userSessionStorage) {
    // Arguments go to the ContactManager constructor in exactly the order they arrive.
    return new ContactManager(contactsRepository, lookupKeyRepository, workspaceCleaner, contactRepository2, contactDataSource, taskLocalRepository, contactLinkRepository, phoneNumberHelper, syncUseCase, workspaceRepository, workspacePrefs, permissionsStore, userSessionStorage);
  }
}
