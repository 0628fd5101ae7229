/*
 * Lists feature announcements in a RecyclerView and sends taps on them to the matching screen.
 * onCreate inflates the layout, applies insets, and turns the toolbar's navigation icon into a
 * close button. It then builds a CompositeDelegateAdapter with one WhatsNewItemDelegate that gets
 * this activity as its click listener, and fills it with four fixed items. Taps come back through
 * onItemClicked, which switches on the item's WhatsNewType to open the detail screen, the desktop
 * promo or the team-mates screen.
 */
package ai.sync.calls.menu.promo

import ai.sync.base.ui.BaseLocalizedActivity
import ai.sync.call.databinding.ActivityWhatsNewBinding
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.CompositeDelegateAdapter
import unnamed.OnItemClickListener
import unnamed.WhatsNewItem
import unnamed.WhatsNewItemDelegate
import unnamed.WhatsNewType
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.Unreachable
import unnamed.tintNavigationIcon

/**
 * The listener is typed on Any so the activity can be passed straight to the delegate. Each
 * clicked item is checked for its real type in onItemClicked.
 */
class WhatsNewActivity : BaseLocalizedActivity(), OnItemClickListener<Any> {

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, WhatsNewActivity::class.java)
    }

    val binding: ActivityWhatsNewBinding by activityViewBinding(getNoOpHandler()) { activity ->
        ActivityWhatsNewBinding.bind(RootViewUtils.findContentRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new)

        setupRootBehavior()

        // The navigation icon is replaced with a close icon and tinted with black_white. Tapping
        // it goes back, the same as the system back action.
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.tintNavigationIcon(R.color.black_white)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The adapter is assigned first and then cast back to CompositeDelegateAdapter to set
        // items. The cast holds because it is the adapter just built. The first three items share
        // a white background with a main-colored mark and white mark text. The collaboration item
        // inverts this: main background, white-background mark and main-colored mark text.
        binding.recyclerView.adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(WhatsNewItemDelegate(this))
            .build()

        (binding.recyclerView.adapter as CompositeDelegateAdapter).setItems(
            listOf(
                WhatsNewItem(
                    imageRes = R.drawable.image_team_management,
                    title = getString(R.string.team_members_management),
                    subtitle = getString(R.string.team_members_management_subtitle),
                    bgColorRes = R.color.screen_bg_white,
                    newMarkTextColorRes = R.color.white,
                    newMarkBgColorRes = R.color.main,
                    whatsNewType = WhatsNewType.TEAM_MANAGEMENT
                ),
                WhatsNewItem(
                    imageRes = R.drawable.image_files,
                    title = getString(R.string.upload_files),
                    subtitle = getString(R.string.upload_files_subtitle),
                    bgColorRes = R.color.screen_bg_white,
                    newMarkTextColorRes = R.color.white,
                    newMarkBgColorRes = R.color.main,
                    whatsNewType = WhatsNewType.FILES
                ),
                WhatsNewItem(
                    imageRes = R.drawable.image_leader_desktop,
                    title = getString(R.string.leader_for_desktop),
                    subtitle = getString(R.string.leader_for_desktop_subtitle_3),
                    bgColorRes = R.color.screen_bg_white,
                    newMarkTextColorRes = R.color.white,
                    newMarkBgColorRes = R.color.main,
                    whatsNewType = WhatsNewType.DESKTOP
                ),
                WhatsNewItem(
                    imageRes = R.drawable.image_team_collaboration,
                    title = getString(R.string.team_collaboration),
                    subtitle = getString(R.string.promo_collab_subtitle),
                    bgColorRes = R.color.main,
                    newMarkTextColorRes = R.color.main,
                    newMarkBgColorRes = R.color.screen_bg_white,
                    whatsNewType = WhatsNewType.COLLAB
                ),
            )
        )
    }

    override fun onItemClicked(item: Any) {
        // Items that are not a WhatsNewItem fall through the when and are ignored.
        when (item) {
            is WhatsNewItem -> {
                // Any type not listed here is passed to Unreachable.report instead of starting a
                // screen.
                when (item.whatsNewType) {
                    // Only QUOTE_TO_PROFORMA and TEAM_MANAGEMENT go to WhatsNewDetailActivity,
                    // because those are the two types its showContentFor renders. Any other type
                    // sent there makes it finish at once.
                    WhatsNewType.QUOTE_TO_PROFORMA -> startActivity(WhatsNewDetailActivity.createIntent(this, WhatsNewType.QUOTE_TO_PROFORMA))
                    WhatsNewType.TEAM_MANAGEMENT -> startActivity(WhatsNewDetailActivity.createIntent(this, WhatsNewType.TEAM_MANAGEMENT))
                    WhatsNewType.DESKTOP -> startActivity(DesktopPromoActivity.createIntent(this))
                    WhatsNewType.COLLAB -> startActivity(TeamMatesActivity.intent(this))
                    // FILES items are shown in the list, but tapping them starts nothing.
                    WhatsNewType.FILES -> Unit // No navigation
                    else -> Unreachable.report()
                }
            }
        }
    }

    private fun setupRootBehavior() {
        binding.root.applyInsets {
            updateInsets(navigationBars = true, statusBars = true) { fillAnimated(false) }
        }
    }
}
