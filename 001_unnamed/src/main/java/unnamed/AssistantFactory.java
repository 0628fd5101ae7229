/*
 * Supplies an SmsAssistantAdapter built around an SmsScheduler. get asks the injected provider for
 * the scheduler on every call and hands it to the static provide, so each call builds a new
 * adapter.
 */
package unnamed;

import ai.sync.calls.assistant.SmsScheduler;

public final class AssistantFactory implements TypedProvider<SmsAssistantAdapter> {
    public final Provider2<SmsScheduler> assistant;

    public AssistantFactory(Provider2<SmsScheduler> assistant) {
        this.assistant = assistant;
    }

    public static AssistantFactory create(Provider2<SmsScheduler> assistant) {
        return new AssistantFactory(assistant);
    }

    public static SmsAssistantAdapter provide(SmsScheduler assistant) {
        return new SmsAssistantAdapter(assistant);
    }

    @Override public SmsAssistantAdapter get() {
        return provide(assistant.get());
    }
}
