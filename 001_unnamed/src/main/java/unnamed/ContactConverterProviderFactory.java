/*
 * Plugs ContactMapper2 creation into a provider-based dependency graph. The three providers are
 * stored at construction and are first called in get(), whose results go to newInstance in
 * constructor order. create wraps the constructor, and newInstance lets callers that already hold
 * the three dependencies build a mapper directly.
 */
package unnamed;

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter;

/**
 * Builds a ContactMapper2 around the phone helper, converter and SIM card manager the providers supply.
 */
public final class ContactConverterProviderFactory implements TypedProvider<ContactMapper2> {
    public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    public final Provider2<ContactExtendedRemoteDataConverter> converterProvider;
    public final Provider2<SimCardManager> simCardManagerProvider;

    public ContactConverterProviderFactory(Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<ContactExtendedRemoteDataConverter> converterProvider, Provider2<SimCardManager> simCardManagerProvider) {
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.converterProvider = converterProvider;
        this.simCardManagerProvider = simCardManagerProvider;
    }

    @Override
    public ContactMapper2 get() {
        // Each call resolves the providers again and returns a new ContactMapper2.
        return newInstance(phoneNumberHelperProvider.get(), converterProvider.get(), simCardManagerProvider.get());
    }

    /**
     * Only stores the providers, so nothing is resolved until get() runs.
     */
    public static ContactConverterProviderFactory create(Provider2<PhoneNumberHelper> phoneNumberHelperProvider, Provider2<ContactExtendedRemoteDataConverter> converterProvider, Provider2<SimCardManager> simCardManagerProvider) {
        return new ContactConverterProviderFactory(phoneNumberHelperProvider, converterProvider, simCardManagerProvider);
    }

    /**
     * No null checks happen here; the arguments go straight to the ContactMapper2 constructor.
     */
    public static ContactMapper2 newInstance(PhoneNumberHelper phoneNumberHelper, ContactExtendedRemoteDataConverter converter, SimCardManager simCardManager) {
        return new ContactMapper2(phoneNumberHelper, converter, simCardManager);
    }
}
