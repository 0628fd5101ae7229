/*
 * Holds the current navigation target and turns each BusinessDetailsView call into a navigation
 * action. Every call does nothing while navigation is null, which is the case before showDetails
 * and after the fragment stops.
 */
package ai.sync.calls.businesscard.feature.view

import unnamed.BaseViewModel
import unnamed.BusinessCardViewNavigation
import unnamed.BusinessDetailsView

class BusinessCardViewModel(private val args: BusinessCardViewActivity.Args) :
  BaseViewModel(),
  BusinessDetailsView {
  var navigation: BusinessCardViewNavigation? = null
    private set

  override fun showDetails(navigation: BusinessCardViewNavigation?) {
    this.navigation = navigation
  }

  override fun showProgress() {
    navigation?.shareBusinessCard(args.url)
  }

  override fun hideProgress() {
    navigation?.openSettings()
  }

  override fun showError() {
    navigation?.openEditor()
  }

  override fun close() {
    navigation?.sendBusinessCard()
  }
}
