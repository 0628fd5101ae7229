package unnamed

/**
 * The SectionedData of one delegate inside a DelegatingDiffAdapter: data are the list adapter's items,
 * the header positions are the rows this delegate shows, the footer positions every row.
 */
class SectionedDataFactory<T : FlipItem>(
    private val selectionItemAdapterProvider: () -> DelegatingDiffAdapter,
    private val listItemAdapterProvider: () -> AdapterDelegate2<*, *>,
) : SectionedData<T> {

    @Suppress("UNCHECKED_CAST")
    override fun getData(position: Int): T = selectionItemAdapterProvider().items[position] as T

    override fun getHeaderPositions(): List<Int> = selectionItemAdapterProvider().getPositionsForAdapter(listItemAdapterProvider())

    override fun getFooterPositions(): List<Int> = selectionItemAdapterProvider().getPositions()

    companion object {
        fun <T : FlipItem> create(
            selectionItemAdapterProvider: () -> DelegatingDiffAdapter,
            listItemAdapterProvider: () -> AdapterDelegate2<*, *>,
        ): SectionedData<T> = SectionedDataFactory(selectionItemAdapterProvider, listItemAdapterProvider)
    }
}
