/*
 * When an animation finishes, shows the given unavailable-feature reason on the subscription
 * limits view by calling showMode with true.
 */
package unnamed

import ai.sync.calls.billing.view.SubscriptionLimitsView

internal class SubscriptionLimitsAnimationListener(
  private val view: SubscriptionLimitsView,
  private val feature: FeatureNotAvailableReason
) : AnimationEndListener {

  override fun onAnimationEnd() {
    view.showMode(feature, true)
  }
}
