/*
 * Paywall screen listing pricing plans in a ViewPager2. onViewCreated shows a spinner, sets up the
 * pager, then subscribes to the view model's subscription state on an IO thread. It handles each
 * Resource on the main thread: loading shows progress, an error shows the error layout, and
 * success shows content and binds it. Binding fills the trial banner and the yearly switch and
 * hands the data to the plan adapter. A page click maps the page position and switch state to a
 * subscription type and starts the purchase. Both subscriptions are disposed when the view is
 * destroyed.
 */
package ai.sync.calls.purchase.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.AppEventType
import unnamed.BaseViewModelFragment
import unnamed.LogCategory
import unnamed.OnItemClickListener
import unnamed.PaywallBinding
import unnamed.PricingPlanAdapter
import unnamed.Resource
import unnamed.SubscriptionActions
import unnamed.SubscriptionViewData
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.setVisible
import unnamed.animateVisibility
import unnamed.observeOnMainCompletable
import unnamed.setBackgroundTint
import unnamed.setSafeClickListener
import unnamed.subscribeCompletableWithLogging
import unnamed.subscribeOnDefault
import unnamed.subscribeWithLogging
import by.kirich1409.viewbindingdelegate.viewBinding

class PurchaseFragment : BaseViewModelFragment<SubscriptionActions>(), OnItemClickListener<Any> {
	
	@Inject
	lateinit var analyticsTracker: AnalyticsTracker
	
	override val layoutId = R.layout.fragment_purchase
	private val binding by viewBinding(PaywallBinding::bind)
	
	private fun setupPager() {
		val adapter = PricingPlanAdapter(this.requireContext(), null, onItemClickListener = this)
		binding.pager.adapter = adapter
		binding.pager.clipToPadding = false
		binding.pager.clipChildren = false
		// Keeping neighbouring pages laid out, with clipping off, lets them peek in beside the
		// current page.
		binding.pager.offscreenPageLimit = 3
		val pageMargin = resources.getDimensionPixelOffset(R.dimen.pageMargin)
		val pageOffset = resources.getDimensionPixelOffset(R.dimen.offset)
		binding.pager.setPageTransformer { page, position ->
			val viewPager = page.parent.parent as ViewPager2
			// position is the page's distance from the current page; with pageOffset 20 and
			// pageMargin 10, position 1 gives -50, pulling the next page 50 px toward the centre.
			val offset = position * -(2 * pageOffset + pageMargin)
			if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
				// In right-to-left layouts the pages run the other way, so the shift is mirrored.
				if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
					page.translationX = -offset
				} else {
					page.translationX = offset
				}
			} else {
				page.translationY = offset
			}
		}
		
	}
	
	private fun bindPurchaseData(viewData: SubscriptionViewData) {
		// Zero shows the ended notice in red, more than seven a neutral count, one to seven a red
		// count (3 gives a red three-day text), and negative values hide the banner.
		if (viewData.trialDaysLeft == 0) {
			binding.trialEndText.setVisible(true)
			binding.trialEndText.setText(R.string.trial_ended_in_purchases)
			binding.trialEndText.setTextColor(resources.getColor(R.color.highlight_red))
			binding.trialEndText.setBackgroundTint(resources.getColor(R.color.warning_red_bg))
		} else if (viewData.trialDaysLeft > 7) {
			binding.trialEndText.setVisible(true)
			binding.trialEndText.text = requireContext().resources.getQuantityString(
					R.plurals.trial_days_left,
					viewData.trialDaysLeft,
					viewData.trialDaysLeft
			)
			binding.trialEndText.setTextColor(resources.getColor(R.color.black_white))
			binding.trialEndText.setBackgroundTint(resources.getColor(R.color.board_header_bg))
		} else if (viewData.trialDaysLeft in 1..7) {
			binding.trialEndText.setVisible(true)
			binding.trialEndText.text = requireContext().resources.getQuantityString(
					R.plurals.trial_days_left,
					viewData.trialDaysLeft,
					viewData.trialDaysLeft
			)
			binding.trialEndText.setTextColor(resources.getColor(R.color.highlight_red))
			binding.trialEndText.setBackgroundTint(resources.getColor(R.color.warning_red_bg))
		} else {
			binding.trialEndText.setVisible(false)
		}
		// The monthly/yearly toggle is hidden when the current subscription is already yearly.
		val isYearlySwitchGone =
				viewData.currentGoogleSubscription == AppEventType.TEAM_YEARLY ||
						viewData.currentGoogleSubscription == AppEventType.INDIVIDUAL_YEARLY
		
		binding.yearlyOptionLayout.setVisible(!isYearlySwitchGone)
		// The listener is removed while isChecked is set from the data, so that setting it does
		// not call back into the view model and adapter.
		binding.annuallySwitch.setOnCheckedChangeListener(null)
		binding.annuallySwitch.isChecked = viewData.yearlySelected
		binding.annuallyText.isActivated = viewData.yearlySelected
		binding.saveText.isActivated = viewData.yearlySelected
		binding.monthlyText.isActivated = !viewData.yearlySelected
		// A user toggle updates the labels, tells the view model and switches the adapter's prices
		// at once.
		binding.annuallySwitch.setOnCheckedChangeListener { _, isChecked ->
			binding.annuallyText.isActivated = isChecked
			binding.saveText.isActivated = isChecked
			binding.monthlyText.isActivated = !isChecked
			viewModel.onAutoRenewChanged(isChecked)
			(binding.pager.adapter as PricingPlanAdapter).setYearlySelected(isChecked)
		}
		(binding.pager.adapter as PricingPlanAdapter).setViewData(viewData)
		// -1 means keep the current page; otherwise the pager jumps without smooth scrolling.
		if (viewData.scrollToPosition != -1) {
			binding.pager.setCurrentItem(viewData.scrollToPosition, false)
		}
	}
	
	/**
	 * Each state leaves exactly one of error, progress and content visible.
	 */
	private fun handleViewState(viewState: Resource<SubscriptionViewData>) {
		when (viewState) {
			is Resource.Success -> {
				binding.errorLayout.animateVisibility(false)
				binding.progress.animateVisibility(false)
				binding.content.animateVisibility(true)
				bindPurchaseData(viewState.data)
			}
			is Resource.Loading -> {
				binding.errorLayout.animateVisibility(false)
				binding.progress.animateVisibility(true)
				binding.content.animateVisibility(false)
			}
			is Resource.Error,
			-> {
				binding.errorLayout.animateVisibility(true)
				binding.progress.animateVisibility(false)
				binding.content.animateVisibility(false)
			}
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		analyticsTracker.trackScreen("view_premium_screen")
		
		binding.closeButton.setSafeClickListener { requireActivity().onBackPressed() }
		
		// Until the first emission arrives only the spinner is shown.
		binding.errorLayout.setVisible(false)
		binding.content.setVisible(false)
		binding.progress.setVisible(true)
		
		setupPager()
		viewModel
				.observeSubscriptionState()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWithLogging(LogCategory.SUBSCRIPTION, "subscription view Data") {
					handleViewState(it)
				}
				.disposeOnDestroyView()
	}
	
	override fun onItemClicked(item: Any) {
		// The adapter passes the page position; a non-Int item would fail this cast.
		val position = item as Int
		// Page 0 is the individual plan and any other page is team; the switch picks yearly or
		// monthly, so page 1 with the switch on gives TEAM_YEARLY.
		val subscriptionType = when (position) {
			0 -> if (binding.annuallySwitch.isChecked) AppEventType.INDIVIDUAL_YEARLY else AppEventType.INDIVIDUAL_MONTHLY
			else -> if (binding.annuallySwitch.isChecked) AppEventType.TEAM_YEARLY else AppEventType.TEAM_MONTHLY
		}
		
		viewModel.onPurchaseClicked(requireActivity(), subscriptionType)
				.subscribeOnDefault()
				.observeOnMainCompletable()
				.subscribeCompletableWithLogging(LogCategory.SUBSCRIPTION, "onPurchaseClicked")
				.disposeOnDestroyView()
		
	}
	
	companion object {
		/**
		 * Arguments are an empty bundle; the fragment reads no launch parameters.
		 */
		fun newInstance() = PurchaseFragment().apply {
			arguments = Bundle()
		}
	}
	
}
