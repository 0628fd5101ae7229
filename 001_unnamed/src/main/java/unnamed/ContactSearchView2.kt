/*
 * Declares a view contract that returns its ContactSearchLayout through getView.
 */
package unnamed

interface ContactSearchView2 : BaseView<ContactSearchLayout> {

    fun getView(): ContactSearchLayout
}
