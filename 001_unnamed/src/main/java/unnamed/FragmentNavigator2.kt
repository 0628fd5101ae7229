/*
 * Drives screen changes from a hosting fragment. Most methods replace the content of
 * R.id.fragment_container with a new fragment and push the change on the back stack, while a few
 * start an activity, restart the app or send an external intent. Swaps go through either
 * parentFragmentManager, which throws when the fragment is not attached, or the nullable
 * fragmentManager, whose safe calls turn the whole swap into a no-op when it is null. Every
 * animated swap uses open_enter/open_exit going forward and close_enter/close_exit when the back
 * stack pops. No state is kept beyond the wrapped fragment, so the methods can be called in any
 * order while that fragment is attached.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.ErrorLogger
import ai.sync.calls.activity.about.AboutActivity
import ai.sync.calls.calls.info.log.full.FullCallLogInfoFragment
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * Swaps screens inside R.id.fragment_container and starts activities for the given fragment. Each
 * method below runs the navigation in its own body.
 */
class FragmentNavigator2(@JvmField val fragment: Fragment) : IntentHandler {
    /**
     * Pushes CallsFragment, the same screen openGeneralSettings pushes; addToBackStack(null) lets
     * back pop it and replay the close animations. commit() runs asynchronously and, as with any
     * AndroidX commit, throws if called after the host has saved its state.
     */
    fun openProfileFragment() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, CallsFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Uses the nullable fragmentManager, so a detached fragment makes this do nothing instead of
     * throwing; otherwise it pushes ContactListFragment.
     */
    fun openMainFragmentBack() {
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, ContactListFragment())?.addToBackStack(null)
            ?.commit()
    }

    fun openSettingsFragment() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, SettingsMainFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openHistoryFragment() {
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, CallActivityFragment())?.addToBackStack(null)?.commit()
    }

    fun openReportFragment() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, FullCallLogInfoFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openPriceProposalSettings() = with(fragment) {
        startActivity(
            PriceProposalSettingsActivity.createIntent(
                requireContext(),
                PriceProposalSettingsActivity.Mode.FOR_WORKSPACE
            ),
        )
        // Called right after startActivity so the open animations replace the default activity
        // transition.
        requireActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }

    fun openAssistant() {
        openModeFragment(AssistantType.ASSISTANT)
    }

    /**
     * A new fragment (the mode's settings screen) is built per call and pushed on the back stack.
     */
    fun openModeFragment(mode: AssistantType) {
        // The when is an expression with no else, so it must cover every AssistantType value;
        // adding a value to that enum needs a matching fragment here before the code compiles.
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, when (mode) { AssistantType.ASSISTANT -> MissedCallMessageFragment() })
            ?.addToBackStack(null)?.commit()
    }

    /**
     * Unlike the other swaps this sets no custom animations, so the default transition plays; the
     * disabled list is always built for AssistantType.ASSISTANT.
     */
    fun openDisableList() {
        fragment.parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DisabledContactsFragment.newInstance(AssistantType.ASSISTANT))
            .addToBackStack(null)
            .commit()
    }

    fun showDialogHelper() {
        PermissionSnackbarHelper.showSnackbarForFragment(fragment)
    }

    /**
     * Starts the intent from the host activity only when isIntentResolvable returns true,
     * otherwise shows a toast. Any exception, including requireActivity failing on a detached
     * fragment or startActivity throwing, is caught and logged with a fixed tag and message,
     * without the exception itself.
     */
    override fun handleIntent(intent: Intent) {
        try {
            val activity: Context = fragment.requireActivity()
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(intent)
            } else {
                activity.showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            ErrorLogger.logError("CSV", "Unable to send")
        }
    }

    fun openGeneralSettings() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, CallsFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openCallSettings() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, SettingsCallsFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Pushes NotificationsFragment, the same screen openNewsFragment pushes through the nullable
     * fragmentManager.
     */
    fun openNotificationSettings() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, NotificationsFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openAutoMessages() {
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, AutomaticMessagesFragment())?.addToBackStack(null)?.commit()
    }

    fun logout() {
        val activity = fragment.requireActivity()
        val intent = Intent(activity, WelcomeActivity::class.java)
        // WelcomeActivity is started before finishAffinity, which finishes this activity and those
        // beneath it in the task that share its affinity, so the welcome screen is left on top.
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    fun openTagsFragment() {
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, TagListFragment())?.addToBackStack(null)?.commit()
    }

    /**
     * Delegates to App.startMainActivityDelayed with the host activity; requireActivity throws if
     * the fragment is detached.
     */
    fun restartApp() {
        val activity = fragment.requireActivity()
        App.startMainActivityDelayed(activity)
    }

    fun openDeleteAccount() {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.open_enter,
                R.anim.open_exit,
                R.anim.close_enter,
                R.anim.close_exit
            )
            .replace(R.id.fragment_container, DeleteAccountFragment())
            .addToBackStack(null)
            .commit()
    }

    fun openBusinessCard() {
        val activity = fragment.requireActivity()
        val context = fragment.requireContext()
        activity.startActivity(
            EditBusinessCardActivity.createIntent(context),
        )
        // Applied after startActivity so the edit screen opens with the forward animation.
        fragment.requireActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }

    fun openNewsFragment() {
        fragment.fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.open_enter,
            R.anim.open_exit,
            R.anim.close_enter,
            R.anim.close_exit
        )
            ?.replace(R.id.fragment_container, NotificationsFragment())?.addToBackStack(null)?.commit()
    }

    /**
     * Starts AboutActivity rather than swapping a fragment, then overrides the transition with the
     * open animations.
     */
    fun openAboutFragment() {
        fragment.startActivity(Intent(fragment.requireContext(), AboutActivity::class.java))
        fragment.requireActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }
}
