/*
 * An identified item exposing a column list and a withColumns method that returns a
 * TableDefinition.
 */
package unnamed

interface TableDefinition : IdentifiedItem {

    val columns: List<TitledColorItem>

    fun withColumns(columns: List<TitledColorItem>): TableDefinition
}
