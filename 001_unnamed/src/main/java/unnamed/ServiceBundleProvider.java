/*
 * Creates a new CallNoteViewModel on every get() call from five dependencies, each fetched from
 * its own provider at that moment; create and the constructor only store the providers, and
 * newInstance builds the view model from values already in hand.
 */
package unnamed;

public final class ServiceBundleProvider implements TypedProvider<CallNoteViewModel> {
    public final Provider2<ContactNoteManager> contactNoteManagerProvider;

    public final Provider2<SessionStore> sessionStoreProvider;

    public final Provider2<EventTracker2> eventTrackerProvider;

    public final Provider2<CallRepository> callRepositoryProvider;

    public final Provider2<TabTypeSelector> tabTypeSelectorProvider;

    /**
     * Stores the providers without calling them, so no dependency is obtained until get() runs.
     */
    public ServiceBundleProvider(Provider2<ContactNoteManager> contactNoteManagerProvider, Provider2<SessionStore> sessionStoreProvider, Provider2<EventTracker2> eventTrackerProvider, Provider2<CallRepository> callRepositoryProvider, Provider2<TabTypeSelector> tabTypeSelectorProvider) {
        this.contactNoteManagerProvider = contactNoteManagerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.callRepositoryProvider = callRepositoryProvider;
        this.tabTypeSelectorProvider = tabTypeSelectorProvider;
    }

    public static ServiceBundleProvider create(Provider2<ContactNoteManager> contactNoteManagerProvider, Provider2<SessionStore> sessionStoreProvider, Provider2<EventTracker2> eventTrackerProvider, Provider2<CallRepository> callRepositoryProvider, Provider2<TabTypeSelector> tabTypeSelectorProvider) {
        return new ServiceBundleProvider(contactNoteManagerProvider, sessionStoreProvider, eventTrackerProvider, callRepositoryProvider, tabTypeSelectorProvider);
    }

    public static CallNoteViewModel newInstance(ContactNoteManager contactNoteManager, SessionStore sessionStore, EventTracker2 eventTracker, CallRepository callRepository, TabTypeSelector tabTypeSelector) {
        return new CallNoteViewModel(contactNoteManager, sessionStore, eventTracker, callRepository, tabTypeSelector);
    }

    @Override
    public CallNoteViewModel get() {
        // Calls the five providers once each, in the order the CallNoteViewModel constructor takes
        // them: note manager, session store, event tracker, call repository, tab type selector;
        // whatever each returns is passed through unchanged.
        return newInstance(contactNoteManagerProvider.get(), sessionStoreProvider.get(), eventTrackerProvider.get(), callRepositoryProvider.get(), tabTypeSelectorProvider.get());
    }
}
