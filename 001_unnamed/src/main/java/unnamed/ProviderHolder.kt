/*
 * Gives access to one shared date converter provider. The instance property returns the
 * companion's provider, which reports itself as disabled.
 */
package unnamed

class ProviderHolder {

    val provider: DateConverterProvider
        get() = Companion.provider

    companion object {
        val instance: ProviderHolder = ProviderHolder()
        val provider: DateConverterProvider = DateConverterProvider()
    }

    class DateConverterProvider {
        // Never initialized, so reading it always fails
        val dateConverter: Any
            get() = throw UninitializedPropertyAccessException("lateinit property dateConverter has not been initialized")

        val isEnabled: Boolean
            get() = false
    }
}
