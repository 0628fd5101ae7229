/*
 * Builds DialpadViewModel objects from ten providers held by the factory. create or the
 * constructor only stores the providers. Each get() call pulls one value from every provider, in
 * field order, and hands them to newInstance. newInstance passes the same ten values, in the same
 * order, to the DialpadViewModel constructor. Because newInstance is static, code that already
 * holds the dependencies can build a view model without any providers. Nothing is cached, so every
 * get() returns a new DialpadViewModel.
 */
package ai.sync.calls.dialer.feature.dialpad;

import android.content.Context;

import unnamed.CallHistoryLoader;
import unnamed.CallNameProvider;
import unnamed.ContactItemMapper5;
import unnamed.ContactSelectorSearch;
import unnamed.EventTracker2;
import unnamed.PhoneNumberHelper;
import unnamed.Provider2;
import unnamed.SearchHistorySaver;
import unnamed.StringHolder;
import unnamed.TypedProvider;

/**
 * The fields are public and final: they are set once in the constructor, can be read from outside,
 * and cannot be replaced.
 */
public final class DialpadPresenter_Factory implements TypedProvider<DialpadViewModel> {
    public final Provider2<Context> contextProvider;
    /**
     * Each field's element type, not its name, decides what it supplies: this one yields the
     * ContactSelectorSearch that becomes the second DialpadViewModel argument.
     */
    public final Provider2<ContactSelectorSearch> dialerPrefsProvider;
    public final Provider2<CallHistoryLoader> callHistoryProvider;
    public final Provider2<SearchHistorySaver> contactsProvider;
    public final Provider2<CallNameProvider> settingsProvider;
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<ContactItemMapper5> accountProvider;
    public final Provider2<StringHolder> callerIdProvider;
    public final Provider2<EventTracker2> analyticsProvider;
    /**
     * Supplies the DialpadFragment.Args, passed last, so the view model gets its arguments through
     * the same provider path as its services.
     */
    public final Provider2<DialpadFragment.Args> featureFlagsProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get().
     */
    public DialpadPresenter_Factory(
            Provider2<Context> contextProvider,
            Provider2<ContactSelectorSearch> dialerPrefsProvider,
            Provider2<CallHistoryLoader> callHistoryProvider,
            Provider2<SearchHistorySaver> contactsProvider,
            Provider2<CallNameProvider> settingsProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            Provider2<ContactItemMapper5> accountProvider,
            Provider2<StringHolder> callerIdProvider,
            Provider2<EventTracker2> analyticsProvider,
            Provider2<DialpadFragment.Args> featureFlagsProvider) {
        this.contextProvider = contextProvider;
        this.dialerPrefsProvider = dialerPrefsProvider;
        this.callHistoryProvider = callHistoryProvider;
        this.contactsProvider = contactsProvider;
        this.settingsProvider = settingsProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.accountProvider = accountProvider;
        this.callerIdProvider = callerIdProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public DialpadViewModel get() {
        // Java evaluates arguments left to right, so the providers are asked in this order; a
        // provider that throws stops the call before later providers are asked and before any view
        // model is built.
        return newInstance(
                contextProvider.get(),
                dialerPrefsProvider.get(),
                callHistoryProvider.get(),
                contactsProvider.get(),
                settingsProvider.get(),
                phoneNumberHelperProvider.get(),
                accountProvider.get(),
                callerIdProvider.get(),
                analyticsProvider.get(),
                featureFlagsProvider.get()
        );
    }

    /**
     * Only forwards to the public constructor and adds no checks, so a null provider fails later,
     * at get(), when its get() is called.
     */
    public static DialpadPresenter_Factory create(
            Provider2<Context> contextProvider,
            Provider2<ContactSelectorSearch> dialerPrefsProvider,
            Provider2<CallHistoryLoader> callHistoryProvider,
            Provider2<SearchHistorySaver> contactsProvider,
            Provider2<CallNameProvider> settingsProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            Provider2<ContactItemMapper5> accountProvider,
            Provider2<StringHolder> callerIdProvider,
            Provider2<EventTracker2> analyticsProvider,
            Provider2<DialpadFragment.Args> featureFlagsProvider) {
        return new DialpadPresenter_Factory(
                contextProvider,
                dialerPrefsProvider,
                callHistoryProvider,
                contactsProvider,
                settingsProvider,
                phoneNumberHelperProvider,
                accountProvider,
                callerIdProvider,
                analyticsProvider,
                featureFlagsProvider
        );
    }

    /**
     * Passes its ten arguments straight to the DialpadViewModel constructor in the same order; the
     * position of each argument, not its name, decides where it lands.
     */
    public static DialpadViewModel newInstance(
            Context context,
            ContactSelectorSearch dialerPrefs,
            CallHistoryLoader callHistory,
            SearchHistorySaver contacts,
            CallNameProvider settings,
            PhoneNumberHelper phoneNumberHelper,
            ContactItemMapper5 account,
            StringHolder callerId,
            EventTracker2 analytics,
            DialpadFragment.Args featureFlags) {
        return new DialpadViewModel(
                context,
                dialerPrefs,
                callHistory,
                contacts,
                settings,
                phoneNumberHelper,
                account,
                callerId,
                analytics,
                featureFlags
        );
    }

}
