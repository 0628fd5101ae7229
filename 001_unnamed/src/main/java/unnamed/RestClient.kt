package unnamed

/**
 * The Retrofit instance that the API interfaces are created from.
 */
typealias RestClient = retrofit2.Retrofit
