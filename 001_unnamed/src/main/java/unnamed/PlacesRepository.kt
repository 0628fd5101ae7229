package unnamed

import com.google.android.libraries.places.api.net.PlacesClient

/** The Places lookups of the address search screen, under the name its factories provide. */
class PlacesRepository(client: PlacesClient) : PlacesPredictionUseCase(client)
