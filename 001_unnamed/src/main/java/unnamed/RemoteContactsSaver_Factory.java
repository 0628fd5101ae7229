/*
 * Builds RemoteContactsSaver objects from a ContactExtendedRemoteDataConverter and a
 * LocalContactRepository, each obtained through a Provider2. create and the constructor only store
 * the two providers. get() calls them in order, converter first, then repository, and passes the
 * results to newInstance, which returns a new saver every time.
 */
package unnamed;

import ai.sync.calls.common.data.contacts.converter.ContactExtendedRemoteDataConverter;
import ai.sync.calls.common.data.contacts.local.LocalContactRepository;

public final class RemoteContactsSaver_Factory implements ObjectFactory<RemoteContactsSaver> {
    public final Provider2<ContactExtendedRemoteDataConverter> converterProvider;
    public final Provider2<LocalContactRepository> repositoryProvider;

    public RemoteContactsSaver_Factory(Provider2<ContactExtendedRemoteDataConverter> converterProvider, Provider2<LocalContactRepository> repositoryProvider) {
        this.converterProvider = converterProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RemoteContactsSaver_Factory create(Provider2<ContactExtendedRemoteDataConverter> converterProvider, Provider2<LocalContactRepository> repositoryProvider) {
        return new RemoteContactsSaver_Factory(converterProvider, repositoryProvider);
    }

    public static RemoteContactsSaver newInstance(ContactExtendedRemoteDataConverter converter, LocalContactRepository repository) {
        return new RemoteContactsSaver(converter, repository);
    }

    /**
     * Both providers are consulted on every call, so each saver receives whatever instances they
     * hand out at that moment.
     */
    @Override
    public RemoteContactsSaver get() {
        return newInstance(converterProvider.get(), repositoryProvider.get());
    }
}
