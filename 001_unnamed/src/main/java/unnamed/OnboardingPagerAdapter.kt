/*
 * Supplies the four onboarding pages to a ViewPager2. Each position becomes a
 * PageOnboardingFragment built from a fixed image resource id plus the title and description at
 * the same index in the companion lists, and the page count follows the title list.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tormetia.leader.R

class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return titleIds.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each page pairs an image resource with its title and description.
        return when(position) {
            // Positions outside 0 to 3 reach ErrorReporter.fail, so the lists must not grow past
            // these four branches.
            0 -> PageOnboardingFragment.newInstance(OnboardingPageParams(2131231741, titleIds[position], descriptionIds[position]))
            1 -> PageOnboardingFragment.newInstance(OnboardingPageParams(2131231742, titleIds[position], descriptionIds[position]))
            2 -> PageOnboardingFragment.newInstance(OnboardingPageParams(2131231743, titleIds[position], descriptionIds[position]))
            3 -> PageOnboardingFragment.newInstance(OnboardingPageParams(2131231744, titleIds[position], descriptionIds[position]))
            else -> ErrorReporter.fail()
        }
    }

    companion object {
        /**
         * Both lists are read by the same index, for example position 1 pairs board_tutorial_title
         * with leader_onboarding_3_description.
         */
        val titleIds = listOf(R.string.leader_onboarding_4_title, R.string.board_tutorial_title, R.string.leader_onboarding_1_title, R.string.welcome_page_title_3)
        val descriptionIds = listOf(R.string.leader_onboarding_4_description, R.string.leader_onboarding_3_description, R.string.welcome_page_description_1, R.string.leader_onboarding_2_description)
    }
}
