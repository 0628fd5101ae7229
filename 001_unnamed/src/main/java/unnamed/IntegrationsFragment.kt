/*
 * Shows an integrations screen whose description contains a tappable link that opens the home page
 * through the injected router. Injection runs in onCreateView before the layout is inflated, so
 * activityNavigation is set before any click can reach it. onViewCreated then wires the toolbar
 * back button and builds the styled description.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import javax.inject.Inject

class IntegrationsFragment : BaseLayoutFragment() {

    private val binding by viewBinding(IntegrationsBinding::bind)

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    override val layoutId = R.layout.fragment_integrations

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FragmentInjector.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        setupDescription()
    }

    private fun setupDescription() {
        val linkText = getText(R.string.leader_net).toString()
        val fullText = getString(R.string.integrations_description, linkText)
        val spannableString = SpannableStringBuilder(fullText)

        // The case-insensitive search finds where the inserted link text landed inside the
        // formatted string, and the span covers exactly that substring.
        val linkIndex = fullText.indexOf(linkText, ignoreCase = true)
        val startIndex = linkIndex
        val endIndex = linkIndex + linkText.length
        spannableString.setClickableSpan(
            context = requireActivity(),
            start = startIndex,
            end = endIndex,
            color = R.color.main,
            underline = false
        ) {
            activityNavigation.openHomePage()
        }
        // The clickable span only receives taps when the TextView uses LinkMovementMethod.
        binding.integrationsDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.integrationsDescription.text = spannableString
    }
}
