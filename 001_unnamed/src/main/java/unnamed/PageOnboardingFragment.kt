/*
 * Shows one onboarding page whose params reach it through the arguments bundle under KEY_PARAMS,
 * placed there by newInstance. onCreateView first injects dependencies, then gives the root view
 * to the measurer with a callback that fills the image, title and description from the params. The
 * measuring subscription lives in a composite that is cleared when the view is destroyed.
 */
package unnamed


import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class PageOnboardingFragment : BaseCallModel() {

    companion object Section {
        fun newInstance(params: OnboardingPageParams): PageOnboardingFragment {
            val fragment = PageOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("KEY_PARAMS", params)
            }
            return fragment
        }
    }

    private val binding: PageOnboardingBinding by viewBinding(PageOnboardingBinding::bind)
    lateinit var measurement: DescriptionMeasurer
    private val disposables = CompositeDisposable()
    override val layoutId: Int = R.layout.page_onboarding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Must run before the measurer is used below, since measurement is lateinit and unset
        // until injection.
        FragmentInjector.inject(this)
        // Requires the base class to return a view; content is bound from the measurer's callback,
        // not right away.
        return super.onCreateView(inflater, container, savedInstanceState)!!.also { root ->
            measurement
                .startMeasuring(root) { binding.bindPageContent() }
                .addTo(disposables)
        }
    }

    private fun PageOnboardingBinding.bindPageContent() {
        val model = arguments?.let { bundle ->
            bundle.getParcelable<OnboardingPageParams>("KEY_PARAMS")
        }
        // With no arguments or params, nothing is bound and the layout defaults stay.
        model?.let {
            Glide.with(image.context)
                .load(it.thumbnailUrl)
                .into(image)
            title.text = this.context.getText(it.titleResId)
            description.text = this.context.getText(it.descriptionResId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscription but leaves the composite reusable if the view is created
        // again.
        disposables.clear()
    }
}
