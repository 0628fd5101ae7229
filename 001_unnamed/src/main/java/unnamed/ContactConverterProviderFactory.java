package unnamed;

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter;

/**
 * Builds a ContactMapper2 around the converter supplied by converterProvider.
 */
public final class ContactConverterProviderFactory implements TypedProvider<ContactMapper2> {
    public final Provider2<ContactExtendedRemoteDataConverter> converterProvider;

    public ContactConverterProviderFactory(Provider2<ContactExtendedRemoteDataConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public ContactMapper2 get() {
        // Each call resolves the provider again and returns a new ContactMapper2.
        return newInstance(converterProvider.get());
    }

    public static ContactConverterProviderFactory create(Provider2<ContactExtendedRemoteDataConverter> converterProvider) {
        return new ContactConverterProviderFactory(converterProvider);
    }

    public static ContactMapper2 newInstance(ContactExtendedRemoteDataConverter converterProvider) {
        return new ContactMapper2(converterProvider);
    }
}
