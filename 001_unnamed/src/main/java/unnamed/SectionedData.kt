/*
 * Items looked up by list position, plus the positions of header and footer rows.
 */
package unnamed

interface SectionedData<T : FlipItem> {
    fun getData(position: Int): T
    fun getHeaderPositions(): List<Int>
    fun getFooterPositions(): List<Int>
}
