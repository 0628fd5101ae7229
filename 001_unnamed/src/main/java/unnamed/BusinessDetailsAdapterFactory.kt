package unnamed

/** Builds the business details' list adapter from its row delegates, in the order given. */
class BusinessDetailsAdapterFactory {
    fun create(vararg delegates: AdapterDelegate2<*, *>): DelegatingDiffAdapter =
        DelegatingDiffAdapter.Builder().apply { delegates.forEach { addAdapter(it) } }.build()
}
