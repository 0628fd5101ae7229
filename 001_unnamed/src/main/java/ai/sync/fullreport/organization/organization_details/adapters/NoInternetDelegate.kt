/*
 * Shows a no-internet row for the NoInternet marker and turns a tap on its try-again view into a
 * reload request sent to the listener.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.NoInternetFullReportBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class NoInternetDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<NoInternetDelegate.NoInternet>() {
    override val layoutId = R.layout.no_internet_full_report
    override val bindingFactory = NoInternetFullReportBinding::bind

    /**
     * A singleton marker, because the row carries no data and a single object is enough to place
     * it in a list.
     */
    object NoInternet

    override fun isForViewType(items: List<*>, position: Int) = items[position] is NoInternet

    override fun onBind(position: Int, item: NoInternet, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<NoInternetFullReportBinding> { bindNoInternet() }
    }

    private fun NoInternetFullReportBinding.bindNoInternet() {
        noInternetConnectionTryAgainView.setSafeClickListener {
            // Sends ReloadFullReport and nothing more, leaving the listener to start the reload.
            listener.onItemClicked(ClickableItem.ReloadFullReport)
        }
    }
}
