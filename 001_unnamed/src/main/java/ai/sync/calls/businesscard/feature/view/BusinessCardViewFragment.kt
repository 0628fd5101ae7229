/*
 * Shows the business card as a web page loaded from the injected Args URL and sends toolbar
 * actions to the view model. The view model's navigation target is set in onStart and cleared in
 * onStop, so menu actions only navigate while the fragment is started. A result for request 133
 * with RESULT_OK fades in the URL carried in the result intent.
 */
package ai.sync.calls.businesscard.feature.view

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseWebViewFragment
import unnamed.BusinessCardViewNavigation
import unnamed.BusinessDetailsView
import unnamed.DebugPurchasesSettings
import unnamed.setMenuIcons
import unnamed.tintMenuItemsOfFragment

class BusinessCardViewFragment : BaseWebViewFragment<BusinessDetailsView>() {
  @Inject
  lateinit var navigation: BusinessCardViewNavigation
  @Inject
  lateinit var args: BusinessCardViewActivity.Args
  @Inject
  lateinit var debugPurchasesSettings: DebugPurchasesSettings

  override val layoutId: Int
    get() = R.layout.fragment_business_card_view

  override val screenName: String
    get() = "BusinessCardViewFragment"

  /**
   * Lazy, so args is not read until baseUrl is first used, which has to happen after injection has
   * filled args.
   */
  override val baseUrl: String by lazy { args.url }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when {
      // Request 133 is consumed here even when the result is not OK. A missing extra reaches
      // fadeInWebUrl as null.
      requestCode == 133 -> {
        if (resultCode == Activity.RESULT_OK) {
          fadeInWebUrl(data?.getStringExtra("key-business-card-url"))
        }
        return
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    with(menu) {
      inflater.inflate(R.menu.view_business_card, this)

      // Only the edit item receives the fragment tint. isNotEditAction, passed as the filter to
      // setMenuIcons, is false only for the edit item.
      tintMenuItemsOfFragment(this@BusinessCardViewFragment, R.id.action_edit)
      setMenuIcons(
        arrayOf(
          R.drawable.ic_business_card_edit,
          R.drawable.ic_menu_share,
          R.drawable.ic_menu_business_card,
          R.drawable.ic_menu_settings
        ),
        filter = isNotEditAction
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Each item calls a view model method that triggers a navigation action: edit opens the
    // editor, send sends the card, settings opens settings, and share shares the card URL. Every
    // item still falls through to super.
    when (item.itemId) {
      R.id.action_edit -> viewModel.showError()
      R.id.action_send_business_card -> viewModel.close()
      R.id.action_send_business_settings -> viewModel.hideProgress()
      R.id.action_share_business_card -> viewModel.showProgress()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    setHasOptionsMenu(true)
  }

  override fun onStart() {
    super.onStart()
    viewModel.showDetails(navigation)
  }

  override fun onStop() {
    super.onStop()
    // Clearing navigation stops menu actions from navigating while the fragment is stopped.
    viewModel.showDetails(null)
  }

  companion object {
    val isNotEditAction: (MenuItem) -> Boolean =
      { it.itemId != R.id.action_edit }
  }
}
