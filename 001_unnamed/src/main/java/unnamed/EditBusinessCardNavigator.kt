/*
 * Carries out editor requests for the business card screen by starting activities, showing dialogs
 * and fragments, and finishing the host activity. The method names do not match what the bodies
 * do, so follow each body. Five methods start activities for a result with request codes 123 to
 * 127; reading those results back is left to the fragment. pickColor shows a color dialog under
 * the tag "tag-color-picker", and showColorPicker later finds a dialog by that same tag to attach
 * a new callback. setChanged ends the flow by returning the given url to the caller.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment
import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity
import ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity
import ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity
import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import ai.sync.calls.businesscard.feature.smsmessage.SmsMessageActivity
import ai.sync.calls.menu.settings.SettingsActivity
import android.app.Activity
import android.content.Intent
import com.tormetia.leader.R
import java.util.EnumMap

class EditBusinessCardNavigator(
    private val activity: EditBusinessCardActivity,
    private val fragment: EditBusinessCardFragment
) : BusinessCardEditorView {

    /**
     * Shows a snackbar asking for SMS permission; its only action opens the app settings.
     */
    override fun onClose() {
        PermissionSnackbarHelper.showPermissionSnackbar(
            view = fragment.requireView(),
            messageResId = R.string.assistant_sms_permission_needed_snackbar_message,
            permanentlyDenied = true,
            onOpenSettings = { requestSmsPermissions() },
            onAllow = ::doNothing
        )
    }

    override fun onSave() {
        // Opens the address search with request code 126.
        fragment.startActivityForResult(SearchAddressActivity.createIntent(fragment.requireContext()), 126)
    }

    override fun onDiscard() {
        HttpTelemetry.ErrorLogger.logInfo("BC", "showBusinessCardPromotion")
        // The promotion fragment is added on top of the current content rather than replacing it,
        // with no enter animation and a fade-out on pop. Because it is on the back stack, Back
        // removes it.
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.fade_out)
            .add(R.id.fragment_container, BusinessCardPromotionFragment.newInstance(true), null)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens business details with the description and request code 123.
     */
    override fun setDescription(description: String?) {
        fragment.startActivityForResult(
            BusinessDetailsActivity.createIntent(fragment.requireContext(), description),
            123
        )
    }

    /**
     * Opens opening hours with the weekly times map and request code 124.
     */
    override fun setWeekSchedule(times: EnumMap<DayOfWeek, SelectableTimes>) {
        fragment.startActivityForResult(
            OpeningHoursActivity.createIntent(fragment.requireContext(), times),
            124
        )
    }

    /**
     * Opens the preview for the url with request code 127.
     */
    override fun openUrl(url: String) {
        fragment.startActivityForResult(
            BusinessCardPreviewActivity.createIntent(fragment.requireContext(), url),
            127
        )
    }

    /**
     * Opens the SMS message editor with request code 125.
     */
    override fun sendSms(message: String?) {
        fragment.startActivityForResult(
            SmsMessageActivity.createIntent(fragment.requireContext(), message),
            125
        )
    }

    /**
     * Opens settings as a plain launch, with no result expected.
     */
    override fun showLoading() {
        fragment.requireActivity().startActivity(
            SettingsActivity.createIntent(fragment.requireContext())
        )
    }

    override fun pickColor(color: String?, onColorSelected: (String) -> Unit) {
        val colorPicker =
            TagColorDialogFragment.newInstance(color, R.string.dialog_title_select_color)

        colorPicker.setOnColorSelected(onColorSelected)
        // When the fragment has no fragment manager, the dialog is not shown and the callback is
        // never called.
        fragment.fragmentManager?.let { colorPicker.show(it, "tag-color-picker") }
    }

    override fun openImagePicker() {
        activity.onGalleryClicked()
    }

    override fun setWebsite(website: String) {
        SingleContactShare.startShareChooser(fragment.requireActivity(), website)
    }

    /**
     * Opens contact search as a plain launch, with no result expected.
     */
    override fun hideLoading() {
        fragment.startActivity(
            SearchContactActivity.createIntent(fragment.requireContext())
        )
    }

    /**
     * Reattaches a callback to a picker that pickColor already showed, such as one restored after
     * recreation. If no picker with that tag exists, nothing happens.
     */
    override fun showColorPicker(onColorSelected: (String) -> Unit) {
        val dialogFragment = fragment.fragmentManager?.findFragmentByTag("tag-color-picker")
        val colorPicker = dialogFragment as? TagColorDialogFragment
        colorPicker?.setOnColorSelected(onColorSelected)
    }

    /**
     * Finishes the host activity with RESULT_OK and the url under "key-business-card-url". The
     * extra is set even when the url is null.
     */
    override fun setChanged(url: String?) {
        fragment.requireActivity().run {
            val intent = Intent().apply { putExtra("key-business-card-url", url) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /* **********************************************************************
     *                 PRIVATE METHODS
     ***************************************************************************/

    private fun doNothing() {

    }

    /**
     * Calls the helper's openAppSettings extension on the host activity.
     */
    private fun requestSmsPermissions() {
        with(PermissionSnackbarHelper) { fragment.requireActivity().openAppSettings() }
    }
}
