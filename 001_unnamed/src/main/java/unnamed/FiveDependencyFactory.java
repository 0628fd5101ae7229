/*
 * Provider that assembles an AfterCallNoteViewModel from five collaborators: a ContactNoteManager,
 * an EventStreamHolder, an AfterCallTabUseCase, an EventTracker2 and an AppEventBus. create wraps
 * five providers in a factory, get pulls one value from each and passes them to newInstance, which
 * calls the constructor. Nothing is cached, so each get yields a new view model.
 */
package unnamed;

public final class FiveDependencyFactory implements TypedProvider<AfterCallNoteViewModel> {
    public final Provider2<ContactNoteManager> firstProvider;
    public final Provider2<EventStreamHolder> secondProvider;
    public final Provider2<AfterCallTabUseCase> thirdProvider;
    public final Provider2<EventTracker2> fourthProvider;
    public final Provider2<AppEventBus> fifthProvider;

    /**
     * Providers are stored in argument order, and that order must match the constructor parameter
     * order used in newInstance.
     */
    public FiveDependencyFactory(
            Provider2<ContactNoteManager> notesManager,
            Provider2<EventStreamHolder> eventStream,
            Provider2<AfterCallTabUseCase> callUseCase,
            Provider2<EventTracker2> eventTracker,
            Provider2<AppEventBus> eventBus) {
        this.firstProvider = notesManager;
        this.secondProvider = eventStream;
        this.thirdProvider = callUseCase;
        this.fourthProvider = eventTracker;
        this.fifthProvider = eventBus;
    }

    @Override
    public AfterCallNoteViewModel get() {
        // Providers are asked in field order, first to fifth, before the constructor runs.
        return newInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get());
    }

    public static AfterCallNoteViewModel newInstance(
            ContactNoteManager notesManager,
            EventStreamHolder eventStream,
            AfterCallTabUseCase callUseCase,
            EventTracker2 eventTracker,
            AppEventBus eventBus) {
        return new AfterCallNoteViewModel(notesManager, eventStream, callUseCase, eventTracker, eventBus);
    }

    public static FiveDependencyFactory create(
            Provider2<ContactNoteManager> notesManager,
            Provider2<EventStreamHolder> eventStream,
            Provider2<AfterCallTabUseCase> callUseCase,
            Provider2<EventTracker2> eventTracker,
            Provider2<AppEventBus> eventBus) {
        return new FiveDependencyFactory(notesManager, eventStream, callUseCase, eventTracker, eventBus);
    }
}
