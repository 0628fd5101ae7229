/*
 * Builds a new TagContactsListObserver on every get() from a task tag repository, a contact
 * sorter, a dependency object and a permissions store. Each is read from its provider at call
 * time. create and newInstance expose the same construction statically.
 */
package unnamed;

public final class SyncManagerFactory implements TypedProvider<TagContactsListObserver> {
    public final Provider2<TaskTagRepository> firstProvider;
    /**
     * The field names follow constructor position: firstProvider is argument one, secondProvider
     * two, thirdProvider three and fourthProvider four. The fields are declared out of that order.
     */
    public final Provider2<TagContactsListDependency> thirdProvider;
    public final Provider2<PermissionsStore> fourthProvider;
    public final Provider2<ContactSorter> secondProvider;

    public SyncManagerFactory(Provider2<TaskTagRepository> provider, Provider2<ContactSorter> provider2, Provider2<TagContactsListDependency> provider3, Provider2<PermissionsStore> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static SyncManagerFactory create(Provider2<TaskTagRepository> provider, Provider2<ContactSorter> provider2, Provider2<TagContactsListDependency> provider3, Provider2<PermissionsStore> provider4) {
        return new SyncManagerFactory(provider, provider2, provider3, provider4);
    }

    public static TagContactsListObserver newInstance(TaskTagRepository taskTagRepository, ContactSorter contactSorter, TagContactsListDependency tagContactsListDependency, PermissionsStore permissionsStore) {
        return new TagContactsListObserver(taskTagRepository, contactSorter, tagContactsListDependency, permissionsStore);
    }

    @Override // unnamed.TypedProvider
    public TagContactsListObserver get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
