/*
 * Builds CallTagViewModel instances from seven injected dependencies: a tag manager, a call
 * repository, a contact actions view, a tag DAO, a Context, an event tracker and a permissions
 * store. Each dependency is held as a provider and resolved only inside get, which calls the
 * static provide method. The constructor, create, provide and the CallTagViewModel constructor all
 * take the same order, starting with ContactTagsManager. The field declarations follow a different
 * order. No instance is cached, so each get call returns a new view model.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactoryProvider implements TypedProvider<CallTagViewModel> {
    public final Provider2<CallRepository> callRepositoryProvider;
    public final Provider2<ContactActionsView> contactActionsViewProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<ContactTagsManager> contactTagsManagerProvider;
    public final Provider2<EventTracker2> eventTrackerProvider;
    public final Provider2<PermissionsStore> permissionsStoreProvider;
    /**
     * The name says sink, but the field holds the TagDao provider, which feeds the fourth view
     * model argument.
     */
    public final Provider2<TagDao> tagSinkProvider;

    /**
     * The parameter order here defines the mapping. The seven types are distinct, so a misordered
     * call fails to compile.
     */
    public ServiceFactoryProvider(Provider2<ContactTagsManager> provider2, Provider2<CallRepository> provider22, Provider2<ContactActionsView> provider23, Provider2<TagDao> provider24, Provider2<Context> provider25, Provider2<EventTracker2> provider26, Provider2<PermissionsStore> provider27) {
        this.contactTagsManagerProvider = provider2;
        this.callRepositoryProvider = provider22;
        this.contactActionsViewProvider = provider23;
        this.tagSinkProvider = provider24;
        this.contextProvider = provider25;
        this.eventTrackerProvider = provider26;
        this.permissionsStoreProvider = provider27;
    }

    public static ServiceFactoryProvider create(Provider2<ContactTagsManager> provider2, Provider2<CallRepository> provider22, Provider2<ContactActionsView> provider23, Provider2<TagDao> provider24, Provider2<Context> provider25, Provider2<EventTracker2> provider26, Provider2<PermissionsStore> provider27) {
        return new ServiceFactoryProvider(provider2, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Static, so a view model can be built from already resolved values without a provider
     * instance. Any new dependency must be added here and in the constructor, create and get
     * together.
     */
    public static CallTagViewModel provide(ContactTagsManager contactTagsManager, CallRepository callRepository, ContactActionsView contactActionsView, TagDao tagSink, Context context, EventTracker2 eventTracker, PermissionsStore permissionsStore) {
        return new CallTagViewModel(contactTagsManager, callRepository, contactActionsView, tagSink, context, eventTracker, permissionsStore);
    }

    @Override
    public CallTagViewModel get() {
        // Each call resolves all seven providers in parameter order. A failure in any of them
        // prevents the view model from being built.
        return provide(this.contactTagsManagerProvider.get(), this.callRepositoryProvider.get(), this.contactActionsViewProvider.get(), this.tagSinkProvider.get(), this.contextProvider.get(), this.eventTrackerProvider.get(), this.permissionsStoreProvider.get());
    }
}
