/*
 * Dagger-style factory for PlacesRepository. get takes a Google Places client from its provider
 * and passes it to provide, which wraps it in a new repository on each call. create builds the
 * factory from that provider.
 */
package unnamed;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class PlacesServiceFactory implements TypedProvider<PlacesRepository> {
    public final Provider2<PlacesClient> clientProvider;

    public PlacesServiceFactory(Provider2<PlacesClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public PlacesRepository get() {
        return provide(clientProvider.get());
    }

    public static PlacesServiceFactory create(Provider2<PlacesClient> clientProvider) {
        return new PlacesServiceFactory(clientProvider);
    }

    public static PlacesRepository provide(PlacesClient client) {
        return new PlacesRepository(client);
    }
}
