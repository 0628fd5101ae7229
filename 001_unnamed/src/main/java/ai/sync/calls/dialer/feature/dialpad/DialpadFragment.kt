/*
 * Dialpad screen where the user types a number and sees matching contacts in a list. Dialpad view
 * callbacks go to the presenter, and LiveData observed here sends back suggestions, the current
 * number and a finish signal. The navigation view is attached to the presenter between onStart and
 * onStop, and it is attached again before a contact-picker result is handled. In portrait on a
 * fresh start the card slides up and the list then scrolls to the top; otherwise the list is shown
 * at once.
 */
package ai.sync.calls.dialer.feature.dialpad

import ai.sync.calls.businesscard.feature.search.WrapContentLinearLayoutManager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.Observer

import com.tormetia.leader.R

import kotlinx.parcelize.Parcelize

import unnamed.BaseViewModelFragment
import unnamed.Contact3
import unnamed.ContactInfo2
import unnamed.ContactPhoneActions
import unnamed.DelegatingDiffAdapter
import unnamed.DialpadPresenter
import unnamed.FragmentDialpadBinding
import unnamed.SlideAnimator
import unnamed.ViewAnimations
import unnamed.isPortrait
import unnamed.setSafeClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class DialpadFragment : BaseViewModelFragment<DialpadPresenter>() {

    val binding by viewBinding(FragmentDialpadBinding::bind)

    lateinit var navigation: ContactPhoneActions
    lateinit var adapter: DelegatingDiffAdapter

    override val layoutId: Int = R.layout.fragment_dialpad

    private val cardAnimator: CardAnimator = CardAnimator()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 123 is handled here, as the contact-picker result; other codes go to
        // the default handling.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedContact = data?.getParcelableExtra<ContactInfo2>("key-picker-selected-contact")
                val dialedNumber = data?.getParcelableExtra<Bundle>("key-picker-payload")?.getString("phone")

                // Both the picked contact and the phone in the payload bundle must be present, so
                // a cancelled pick or a missing extra does nothing.
                if (selectedContact != null && dialedNumber != null) {
                    viewModel.setView(navigation)
                    viewModel.onAddToContact(selectedContact.contactUuid, dialedNumber)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed(): Boolean {
        // Clears the presenter's disposables and returns true to report the press as consumed, so
        // the host activity skips its own back handling.
        viewModel.clearDisposables()
        return true
    }

    override fun onStart() {
        super.onStart()
        viewModel.setView(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialpadView.apply {
            onCall = viewModel::onPhoneNumberChanged
            onSecretCode = viewModel::onSecretCode
            onNumberChanged = viewModel::onQueryChanged
            onAddContact = viewModel::onCallNumber
        }

        binding.recyclerView.apply {
            // With splitting off, a second finger cannot start a touch on another row while one is
            // in progress.
            isMotionEventSplittingEnabled = false
            layoutManager = WrapContentLinearLayoutManager(
                requireActivity(),
            ).apply {
                // Sets how many rows are prefetched when this list is nested inside another
                // scrolling list.
                initialPrefetchItemCount = 10
            }
            adapter = this@DialpadFragment.adapter
            setHasFixedSize(true)
            // With no item animator, the rows change without animation when suggestions are
            // updated.
            itemAnimator = null
        }

        viewModel.contactsLiveData.observe(this, Observer {
            showSuggestions(it)
        })

        // Each number the presenter emits is written back into the dialpad view.
        viewModel.number.observe(this, Observer(binding.dialpadView::setPhoneNumber))

        // Any finishEvent emission closes the host activity.
        viewModel.finishEvent.observe(this, Observer {
            requireActivity().finish()
        })

        // This button only clears the presenter's work; the returned flag is dropped, so it does
        // not close the screen by itself.
        binding.backButton.setSafeClickListener { onBackPressed() }

        // animate the card in only when the screen is first created
        if (savedInstanceState == null && requireContext().isPortrait()) {
            // The list scrolls to the top only after the card's slide-up ends.
            cardAnimator.animate {
                scrollToTop()
            }
        } else {
            // On recreation or in landscape, the list is made visible directly.
            binding.recyclerView.visibility = View.VISIBLE
        }
    }


    private fun showSuggestions(data: List<Contact3>) {
        adapter.updateDataDiffing(data)
    }

    private fun scrollToTop() {
        // Skips the scroll if the fragment is hidden or no longer added when the animation ends.
        if (this.isVisible) {
            ViewAnimations.animateToTop(binding.recyclerView, duration = 150)
        }
    }

    /**
     * Inner class, so it can reach the fragment's binding to find the card.
     */
    inner class CardAnimator {

        fun animate(onEnd: () -> Unit) {
            val card = binding.dialpadCard
            SlideAnimator.slideUp(card, onEnd)
        }
    }

    /**
     * Arguments of the [DialpadFragment].
     */
    @Parcelize
    data class Args(
        val number: String?,
    ) : Parcelable
}
