/*
 * Static setters that each write one dependency straight into a public field of an
 * AssistantSendSmsBroadcastReceiver. No method checks its arguments, so a null is stored as given,
 * and the setters do not depend on each other, so they may run in any order.
 */
package unnamed;

import ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver;
import ai.sync.calls.assistant.SmsScheduler;

public final class AssistantSendSmsBroadcastReceiver_MembersInjector {
    public static void injectAnalyticsTracker(AssistantSendSmsBroadcastReceiver instance, EventTracker2 eventTracker) {
        instance.analyticsTracker = eventTracker;
    }

    /**
     * The AssistantMessageUseCase is stored in the field named smsHelper.
     */
    public static void injectSmsHelper(AssistantSendSmsBroadcastReceiver instance, AssistantMessageUseCase messageUseCase) {
        instance.smsHelper = messageUseCase;
    }

    public static void injectPhoneNumberHelper(AssistantSendSmsBroadcastReceiver instance, PhoneNumberHelper phoneNumberHelper) {
        instance.phoneNumberHelper = phoneNumberHelper;
    }

    /**
     * The MessageSaver is stored in the field named smsRepository.
     */
    public static void injectSmsRepository(AssistantSendSmsBroadcastReceiver instance, MessageSaver messageSaver) {
        instance.smsRepository = messageSaver;
    }

    public static void injectSimCardManager(AssistantSendSmsBroadcastReceiver instance, SimCardManager simCardManager) {
        instance.simCardManager = simCardManager;
    }

    /**
     * The SmsScheduler is stored in the field named assistantRepository, so code reading the
     * scheduler must use that field.
     */
    public static void injectAssistantRepository(AssistantSendSmsBroadcastReceiver instance, SmsScheduler smsScheduler) {
        instance.assistantRepository = smsScheduler;
    }

    public static void injectSmsMessageStatusByUuidStatusListener(AssistantSendSmsBroadcastReceiver instance, SmsStatusByUuidListener smsStatusByUuidListener) {
        instance.smsMessageStatusByUuidStatusListener = smsStatusByUuidListener;
    }

    /**
     * This PhoneStatusListener goes into smsMessageStatusListener. It is kept apart from the
     * UUID-keyed listener set just above, and each needs its own call.
     */
    public static void injectSmsMessageStatusListener(AssistantSendSmsBroadcastReceiver instance, PhoneStatusListener phoneStatusListener) {
        instance.smsMessageStatusListener = phoneStatusListener;
    }

    public static void injectSmsSendTimeRepository(AssistantSendSmsBroadcastReceiver instance, SmsSendTimeRepository smsSendTimeRepository) {
        instance.smsSendTimeRepository = smsSendTimeRepository;
    }
}
