/*
 * Provider that builds a new SmsMessagesViewModel from a MessageStore and an EventTracker2, each
 * pulled from its own provider on every get call.
 */
package unnamed;

public final class DualDependencyFactory implements TypedProvider<SmsMessagesViewModel> {
    public final Provider2<MessageStore> firstProvider;
    public final Provider2<EventTracker2> secondProvider;

    public DualDependencyFactory(Provider2<MessageStore> firstProvider, Provider2<EventTracker2> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public SmsMessagesViewModel get() {
        // Both providers are asked on each call, so the view model gets whatever instances they
        // return at that moment; no result is cached here.
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static SmsMessagesViewModel newInstance(MessageStore messageStore, EventTracker2 eventTracker) {
        return new SmsMessagesViewModel(messageStore, eventTracker);
    }

    public static DualDependencyFactory create(Provider2<MessageStore> firstProvider2, Provider2<EventTracker2> secondProvider2) {
        return new DualDependencyFactory(firstProvider2, secondProvider2);
    }
}
