/*
 * Supplies a MediaFileLoader built by SupportUiModule.provideMediaFileLoader from a zendesk
 * MediaFileResolver and an ExecutorService, both taken from InstanceProviders when get() runs.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import zendesk.core.MediaFileResolver;

public final class SupportUiModule_MediaFileLoaderFactory implements ObjectFactory<MediaFileLoader> {
    public final InstanceProvider<MediaFileResolver> resolverProvider;
    public final InstanceProvider<ExecutorService> executorProvider;

    public SupportUiModule_MediaFileLoaderFactory(InstanceProvider<MediaFileResolver> resolverProvider, InstanceProvider<ExecutorService> executorProvider) {
        this.resolverProvider = resolverProvider;
        this.executorProvider = executorProvider;
    }

    public static SupportUiModule_MediaFileLoaderFactory create(InstanceProvider<MediaFileResolver> resolverProvider, InstanceProvider<ExecutorService> executorProvider) {
        return new SupportUiModule_MediaFileLoaderFactory(resolverProvider, executorProvider);
    }

    /**
     * Wraps the module method so its result passes through ProvisionChecks.checkNotNull before
     * being returned. Callers that already have a resolver and an executor can call this without
     * providers.
     */
    public static MediaFileLoader provideMediaFileLoader(MediaFileResolver resolver, ExecutorService service) {
        return ProvisionChecks.checkNotNull(SupportUiModule.provideMediaFileLoader(resolver, service));
    }

    @Override
    public MediaFileLoader get() {
        return provideMediaFileLoader(resolverProvider.get(), executorProvider.get());
    }
}
