/*
 * Constructs a TaggedContactsLoader from a task tag repository, a contact item factory, a contact
 * sorter and an executor holder. get resolves all four providers on each call and passes the
 * values to newInstance in that order, so every call returns a separate loader. create and the
 * public constructor both only store the providers.
 */
package unnamed;

public final class TaggedContactsLoaderFactory implements TypedProvider<TaggedContactsLoader> {
  public final Provider2<TaskTagRepository> taskTagRepositoryProvider;

  public final Provider2<ContactItemFactory> contactItemFactoryProvider;

  public final Provider2<ContactSorter> contactSorterProvider;

  public final Provider2<ExecutorHolder> executorHolderProvider;

  public TaggedContactsLoaderFactory(Provider2<TaskTagRepository> taskTagRepositoryProvider,
      Provider2<ContactItemFactory> contactItemFactoryProvider, Provider2<ContactSorter> contactSorterProvider,
      Provider2<ExecutorHolder> executorHolderProvider) {
    this.taskTagRepositoryProvider = taskTagRepositoryProvider;
    this.contactItemFactoryProvider = contactItemFactoryProvider;
    this.contactSorterProvider = contactSorterProvider;
    this.executorHolderProvider = executorHolderProvider;
  }

  public static TaggedContactsLoaderFactory create(Provider2<TaskTagRepository> taskTagRepositoryProvider,
      Provider2<ContactItemFactory> contactItemFactoryProvider, Provider2<ContactSorter> contactSorterProvider,
      Provider2<ExecutorHolder> executorHolderProvider) {
    return new TaggedContactsLoaderFactory(taskTagRepositoryProvider, contactItemFactoryProvider, contactSorterProvider, executorHolderProvider);
  }

  /**
   * Takes resolved dependencies directly. The parameter order matches the TaggedContactsLoader
   * constructor.
   */
  public static TaggedContactsLoader newInstance(TaskTagRepository taskTagRepository,
      ContactItemFactory contactItemFactory, ContactSorter contactSorter, ExecutorHolder executorHolder) {
    return new TaggedContactsLoader(taskTagRepository, contactItemFactory, contactSorter, executorHolder);
  }

  @Override
  public TaggedContactsLoader get() {
    // Reads the providers left to right, one get each, before the loader is built.
    return newInstance(taskTagRepositoryProvider.get(), contactItemFactoryProvider.get(), contactSorterProvider.get(), executorHolderProvider.get());
  }
}
