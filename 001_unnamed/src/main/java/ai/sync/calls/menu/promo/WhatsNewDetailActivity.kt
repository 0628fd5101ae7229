/*
 * Shows an explanation page for one WhatsNewType carried in the launch intent. createIntent stores
 * the type as a serializable extra, and onCreate reads it back. showContentFor then fills the
 * title, description and image for the two types it handles, hiding the optional section and
 * footer. If the extra is missing, the layout stays as inflated. Any other type closes the
 * activity.
 */
package ai.sync.calls.menu.promo

import ai.sync.base.ui.BaseLocalizedActivity
import ai.sync.call.databinding.ActivityWhatsNewDetailBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.tormetia.leader.R
import unnamed.WhatsNewType
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.setSafeClickListener

class WhatsNewDetailActivity : BaseLocalizedActivity() {

    companion object Launcher {
        /**
         * This key is shared by createIntent and onCreate, so both must use the same key for the
         * type to arrive.
         */
        private const val EXTRA_TYPE = "extra_type"

        fun createIntent(context: Context, type: WhatsNewType): Intent {
            return Intent(context, WhatsNewDetailActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            }
        }
    }

    val binding: ActivityWhatsNewDetailBinding by activityViewBinding(getNoOpHandler()) { activity ->
        ActivityWhatsNewDetailBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new_detail)

        setupRootBehavior()

        // The safe cast gives null when the extra is absent or not a WhatsNewType. In that case
        // showContentFor is skipped and no content is filled in.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? WhatsNewType
        type?.let { showContentFor(it) }

        binding.closeButton.setSafeClickListener { onBackPressed() }
    }

    private fun setupRootBehavior() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) { fillAnimated(false) }
        }
    }

    /**
     * Any type other than these two calls finish, so the screen closes instead of showing an empty
     * page.
     */
    fun showContentFor(type: WhatsNewType) {
        when (type) {
            WhatsNewType.QUOTE_TO_PROFORMA -> showQuoteToProforma()
            WhatsNewType.TEAM_MANAGEMENT -> showTeamManagement()
            else -> finish()
        }
    }

    fun showQuoteToProforma() {
        binding.titleText.text = getString(R.string.quote_to_proforma_automation)
        val intro = getString(R.string.quote_to_proforma_intro)
        // The step strings are inserted first, then trimIndent removes the shared leading spaces.
        // The result is a "Main flow:" heading followed by one line per step.
        val mainFlow = """
            Main flow:
            ${getString(R.string.quote_step_1)}
            ${getString(R.string.quote_step_2)}
            ${getString(R.string.quote_step_3)}
            ${getString(R.string.quote_step_4)}
        """.trimIndent()
        val footer = getString(R.string.quote_to_proforma_footer)
        // The result is intro, a blank line, the flow block, a blank line, then the footer.
        binding.descriptionText.text = intro + "\n\n" + mainFlow + "\n\n" + footer

        // Both optional parts are hidden, so only the title, description and image stay visible
        // for this type.
        binding.optionalSection.visibility = View.GONE
        binding.optionalFooter.visibility = View.GONE

        // centerInside scales the image down to fit the view without cropping it.
        Glide.with(this)
            .load(2131231652)
            .centerInside()
            .into(binding.image)
    }

    fun showTeamManagement() {
        binding.titleText.text = getString(R.string.team_members_management)

        val introFirst = getString(R.string.team_management_intro_first)
        val weGotYou = getString(R.string.team_management_we_got_you)
        val description = getString(R.string.team_management_description_alt)
        // The three paragraphs are joined with blank lines between them, the same layout as the
        // quote page.
        binding.descriptionText.text = introFirst + "\n\n" + weGotYou + "\n\n" + description

        binding.optionalSection.visibility = View.GONE
        binding.optionalFooter.visibility = View.GONE

        Glide.with(this)
            .load(2131231705)
            .centerInside()
            .into(binding.image)
    }
}
