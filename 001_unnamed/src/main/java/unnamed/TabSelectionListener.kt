/*
 * Receives the AfterCallTab that was selected.
 */
package unnamed

interface TabSelectionListener {

    fun onTabSelected(tab: AfterCallTab)

}
