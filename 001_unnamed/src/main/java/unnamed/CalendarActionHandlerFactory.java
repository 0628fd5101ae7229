/*
 * Supplies CalendarActionHandler instances by holding one provider per dependency and resolving
 * all eight only when get is called. The static create and the constructor both store the
 * providers without invoking them, so dependency lookup is deferred to each get. newInstance does
 * the actual construction from already-resolved values and is reused by get, leaving one place
 * where the argument order must match the handler's constructor.
 */
package unnamed;

import ai.sync.calls.sms.calendar.CalendarActionHandler;
import ai.sync.calls.sms.calendar.CalendarCommandManager;

import android.content.Context;

import com.google.gson.Gson;

public final class CalendarActionHandlerFactory implements TypedProvider<CalendarActionHandler> {
    public final Provider2<Context> context;
    public final Provider2<CalendarCommandManager> commandManager;
    public final Provider2<PermissionState> repository;
    public final Provider2<SmsSender> settings;
    public final Provider2<Gson> gson;
    public final Provider2<EventTracker2> analytics;
    public final Provider2<PhoneNumberHelper> dispatcher;
    public final Provider2<SmsStatusNotifier> resourceProvider;

    /**
     * Asks every provider again on each call and builds a fresh handler, so whether dependencies
     * are shared depends on the providers themselves.
     */
    @Override
    public CalendarActionHandler get() {
        return newInstance(
                context.get(),
                commandManager.get(),
                repository.get(),
                settings.get(),
                gson.get(),
                analytics.get(),
                dispatcher.get(),
                resourceProvider.get());
    }

    /**
     * Nothing is resolved here; a provider that fails only surfaces when get runs.
     */
    public CalendarActionHandlerFactory(
            Provider2<Context> context,
            Provider2<CalendarCommandManager> commandManager,
            Provider2<PermissionState> appRepository,
            Provider2<SmsSender> settings,
            Provider2<Gson> gson,
            Provider2<EventTracker2> analytics,
            Provider2<PhoneNumberHelper> dispatcher,
            Provider2<SmsStatusNotifier> resourceProvider) {
        this.context = context;
        this.commandManager = commandManager;
        // The appRepository parameter lands in the field named repository.
        this.repository = appRepository;
        this.settings = settings;
        this.gson = gson;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
        this.resourceProvider = resourceProvider;
    }

    public static CalendarActionHandlerFactory create(
            Provider2<Context> context,
            Provider2<CalendarCommandManager> commandManager,
            Provider2<PermissionState> appRepository,
            Provider2<SmsSender> settings,
            Provider2<Gson> gson,
            Provider2<EventTracker2> analytics,
            Provider2<PhoneNumberHelper> dispatcher,
            Provider2<SmsStatusNotifier> resourceProvider) {
        return new CalendarActionHandlerFactory(
                context, commandManager, appRepository, settings, gson, analytics, dispatcher, resourceProvider);
    }

    /**
     * Callable directly with concrete dependencies, bypassing the providers; arguments pass
     * through in the same order they are received.
     */
    public static CalendarActionHandler newInstance(
            Context context,
            CalendarCommandManager commandManager,
            PermissionState appRepository,
            SmsSender settings,
            Gson gson,
            EventTracker2 analytics,
            PhoneNumberHelper dispatcher,
            SmsStatusNotifier resourceProvider) {
        return new CalendarActionHandler(
                context, commandManager, appRepository, settings, gson, analytics, dispatcher, resourceProvider);
    }
}
