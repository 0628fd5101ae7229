/*
 * Opens the purchase screen from the held activity; since it is an Activity, no task flags are
 * added.
 */
package ai.sync.calls.purchase.ui

import androidx.appcompat.app.AppCompatActivity

class PurchaseNavigator(
		private val activity: AppCompatActivity,
) {
	
	fun openPurchaseScreen() {
		val intent = PurchaseActivity.createIntent(activity)
		activity.startActivity(intent)
	}
}
