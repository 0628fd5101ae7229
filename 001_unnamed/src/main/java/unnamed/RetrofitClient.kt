package unnamed

/**
 * The Retrofit instance that the API interfaces are created from.
 */
typealias RetrofitClient = retrofit2.Retrofit
