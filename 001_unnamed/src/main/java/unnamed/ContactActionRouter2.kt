/*
 * Turns user actions on contacts, calls, tags, notes, tasks and settings into Android intents and
 * starts them from the one FragmentActivity given to the constructor. Most methods build an intent
 * and start it right away. The calling flow goes from call to a permission check, then dialNumber.
 * dialNumber picks either a plain ACTION_CALL or a SIM-choice path (showSimChooser, dialWithSim,
 * createSimCallIntent). Quote, task and note creation go to the injected launchers. The companion
 * object holds stateless intent builders and a date-range picker that need no instance.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.activity.about.AboutActivity
import ai.sync.calls.activity.call.info.ContactDetailsActivity
import ai.sync.calls.activity.search.contact.ContactSearchActivity
import ai.sync.calls.activity.search.note.NoteSearchActivity
import ai.sync.calls.activity.search.tag.TagSearchActivity
import ai.sync.calls.activity.search.task.TaskSearchActivity
import ai.sync.calls.activity.welcome.WelcomeActivity
import ai.sync.calls.archive.list.ArchivedContactListActivity
import ai.sync.calls.billing.ui.NoteLauncher
import ai.sync.calls.billing.ui.PriceProposalLauncher
import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.calls.info.contact.edit.EditContactActivity
import ai.sync.calls.calls.info.log.full.CallLogActivity
import ai.sync.calls.file.feature.search.FileSearchActivity
import ai.sync.calls.ErrorLogger
import ai.sync.calls.main.MainActivity
import ai.sync.calls.notes.PersonalNotesListActivity
import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity
import ai.sync.calls.tag.detailslist.TagDetailsListActivity
import ai.sync.calls.tag.editlist.EditTagListActivity
import ai.sync.calls.tutorial.TutorialActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.speech.RecognizerIntent
import android.telecom.TelecomManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.tormetia.leader.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Holds no mutable state; each method reads only the injected collaborators, so every screen start
 * goes through the activity passed here.
 */
class ContactActionRouter2(
  val activity: FragmentActivity,
  val workspaceManager: WorkspaceStateManager,
  val createQuoteRouter: PriceProposalLauncher,
  val taskRouter: TaskLauncher,
  val createNoteRouter: NoteLauncher,
  val phoneNumberHelper: PhoneNumberHelper,
  val simCardManager: SimCardManager,
  val checkPermissionUseCase: CheckPermissionUseCase,
  val permission: ContactsPermissionHelper
) {

  /**
   * The SIM chooser is used only when all three checks hold: API 33 or higher, a manufacturer
   * matching "xiaomi" or "oppo" ignoring case, and more than one SIM reported by simCardManager.
   * The result is logged each time it is computed.
   */
  fun shouldUseSimChooser(): Boolean {
    val manufacturer = Build.MANUFACTURER
    val sdk33Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    val xiaomi = "xiaomi".equals(manufacturer, true)
    val oppo = "oppo".equals(manufacturer, true)
    val hasTwoPlusSim = simCardManager.hasMultipleSims()
    val result = sdk33Plus && (xiaomi || oppo) && hasTwoPlusSim
    ErrorLogger.d("CALL", "shouldUseSimCardChooser: " + result)
    return result
  }

  /**
   * When subject is null the text itself becomes the subject. The intent is wrapped in a chooser,
   * so the user always picks the target app.
   */
  fun shareText(text: String, subject: String? = null) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject ?: text)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.text_share)))
  }

  /**
   * Uses two fallback levels. If the SIM-specific call fails, a plain call intent is tried. If
   * that also fails, only a toast is shown, so no exception leaves this method.
   */
  fun dialWithSim(phoneNumber: String, simSlot: Int) {
    ErrorLogger.d("CALL", "simSlot: $simSlot")
    try {
      val uri = Uri.fromParts("tel", phoneNumber, null)
      val callIntent = createSimCallIntent(uri, simSlot)
      activity.startActivity(callIntent)
    } catch (ex: Exception) {
      try {
        ErrorLogger.e("Error", "Error", ex)
        activity.startActivity(createCallIntent(phoneNumber))
      } catch (e: Exception) {
        ErrorLogger.e("Error", "Error", e)
        activity.showToast(activity.getString(R.string.no_dialer_msg))
      }
    }
  }

  /**
   * Finishes the current activity after starting MainActivity, so Back does not return to it.
   */
  fun openMain() {
    val intent = Intent(activity, MainActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
  }

  /**
   * With zero or one SIM card a plain call starts with no dialog. Otherwise the index the user
   * picks in the dialog is passed as the SIM slot to dialWithSim. Any exception while listing
   * cards or building the dialog falls back to a plain call intent.
   */
  fun showSimChooser(phoneNumber: String) {
    try {
      val simCards = simCardManager.getSimCards(false)
      if (simCards.size <= 1) {
        activity.startActivity(createCallIntent(phoneNumber))
      } else {
        val dialog = SimCardChooser.createSimCardDialog(
          activity,
          phoneNumberHelper,
          simCards,
          false,
          { dialog, index, simCard ->
            dialWithSim(phoneNumber, index)
          }
        )
        dialog.show()
      }
    } catch (error: Exception) {
      ErrorLogger.e("Error", "Error", error)
      activity.startActivity(createCallIntent(phoneNumber))
    }
  }

  fun addContactWithPhone(phoneNumber: String) {
    activity.startActivity(EditContactActivity.createIntent(activity, null, phoneNumber))
  }

  /**
   * Writes the same slot number under every key in the list, together with two boolean force
   * flags. Each dialer then reads whichever key it knows and ignores the rest.
   */
  fun createSimCallIntent(uri: Uri, simSlot: Int): Intent {
    // Vendor-specific extras that select the SIM slot
    val simCarrierKeys = arrayOf(
      "extra_asus_dial_use_dualsim",
      "com.android.phone.extra.slot",
      "slot",
      "simslot",
      "sim_slot",
      "subscription",
      "Subscription",
      "phone",
      "com.android.phone.DialingMode",
      "simSlot",
      "slot_id",
      "simId",
      "simnum",
      "phone_type",
      "slotId",
      "slotIdx"
    )
    // FLAG_ACTIVITY_NEW_TASK starts the call in its own task.
    val intent =
      Intent(Intent.ACTION_CALL, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("com.android.phone.force.slot", true)
        .putExtra("Cdma_Supp", true)
    for (carrierKey in simCarrierKeys) {
      intent.putExtra(carrierKey, simSlot)
    }
    val phoneAccountHandleList = simCardManager.getCallCapablePhoneAccounts2()
    // A phone account handle is attached only if the slot index exists in the list. For example,
    // slot 1 with two handles attaches handle 1, while slot 1 with one handle attaches none and
    // relies on the extras alone.
    if (phoneAccountHandleList.size > simSlot) {
      intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList[simSlot])
    }
    return intent;
  }

  /**
   * Same as openWelcome, but the "extra-show-login" flag is set so the welcome screen can open on
   * login. The current activity is finished.
   */
  fun openWelcomeWithLogin() {
    val intent = Intent(activity, WelcomeActivity::class.java)
    intent.putExtra("extra-show-login", true)
    activity.startActivity(intent)
    activity.finish()
  }

  /**
   * A null contact uuid sends the user to the new-tag editor, and screenFrom is not passed on in
   * that case.
   */
  fun openTagEditor(contactUuid: String?, contactWorkspaceId: String? = null, screenFrom: ContactActionSource.ActionFrom? = null) {
    if (contactUuid == null) {
      openNewTagEditor(null)
      return
    }
    activity.startActivity(EditTagListActivity.createIntent(activity, contactUuid, screenFrom))
  }

  /**
   * The events intent is bound to one external package, so the start fails with
   * ActivityNotFoundException when that app is absent. This is reported with a toast instead of a
   * crash.
   */
  fun openCalendarEvents(searchKey: String?) {
    val intent = createEventsIntent(searchKey)
    try {
      activity.startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
      activity.applicationContext.toast(R.string.app_not_found_for_chosen_operation)
    }
  }

  fun openAbout() {
    val intent = Intent(activity, AboutActivity::class.java)
    activity.startActivity(intent)
  }

  fun createContact() {
    activity.startActivity(EditContactActivity.createIntent(activity, null))
  }

  /**
   * The result comes only from the overlay-drawing check in checkPermissionUseCase.
   */
  fun checkCallPermission(): Boolean {
    return checkPermissionUseCase.canDrawOverlays()
  }

  fun openHomePage() {
    openUrl("https://vendor.example/")
  }

  fun openWhatsApp(phone: String) {
    activity.startActivity(createChatIntent(phone))
  }

  fun editContact(contactUuid: String, contactWorkspaceId: String? = null) {
    activity.startActivity(EditContactActivity.createIntent(activity, contactUuid))
  }

  /**
   * Dials at once when the check passes. Otherwise it asks for phone permissions and dials from
   * the callback.
   */
  fun call(phoneNumber: String) {
    if (checkCallPermission()) {
      dialNumber(phoneNumber);
    } else {
      permission.requestPhonePermissions(activity, {
        dialNumber(phoneNumber);
      })
    }
  }

  fun openFileSearch(query: String) {
    val intent = Intent(activity, FileSearchActivity::class.java)
    intent.putExtra("KEY_QUERY", query)
    activity.startActivity(intent)
  }

  fun openContactSearch(query: String) {
    val intent = Intent(activity, ContactSearchActivity::class.java)
    intent.putExtra("KEY_QUERY", query)
    activity.startActivity(intent)
  }

  fun openNoteSearch(query: String) {
    val intent = Intent(activity, NoteSearchActivity::class.java)
    intent.putExtra("KEY_QUERY", query)
    activity.startActivity(intent)
  }

  /**
   * Only the contact uuid reaches the quote launcher.
   */
  fun createPriceProposal(contactUuid: String? = null, contactWorkspaceId: String? = null) {
    createQuoteRouter.launchPriceProposal(contactUuid)
  }

  fun openPriceProposal(proposalUuid: String) {
    activity.startActivity(PriceProposalViewActivity.createIntent(activity, proposalUuid))
  }

  fun openPersonalNotes() {
    val intent = Intent(activity, PersonalNotesListActivity::class.java)
    activity.startActivity(intent)
  }

  fun navigate(args: NoteArgs) {
    createNoteRouter.launchNote(args)
  }

  /**
   * Tries the store app's market URI first and falls back to the store web page when no app
   * handles it. An exception from the fallback start is not caught here.
   */
  fun openStoreApp(appPackageName: String) {
    try {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (e: ActivityNotFoundException) {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }
  }

  fun openPrivacyPolicy() {
    openUrl("https://vendor.example/privacy-policy")
  }

  fun openNewTagEditor(screenFrom: ContactActionSource.ActionFrom? = null) {
    activity.startActivity(EditTagListActivity.createIntent(activity, null, screenFrom))
  }

  /**
   * The tag uuid is sent both as the identifier and as the search query. The title travels
   * separately as the display name.
   */
  fun openTagSearch(tag: Tag) {
    val intent = Intent(activity, TagSearchActivity::class.java)
    intent.putExtra("KEY_UUID", tag.uuid)
    intent.putExtra("KEY_NAME", tag.title)
    intent.putExtra("KEY_QUERY", tag.uuid)
    activity.startActivity(intent)
  }

  fun openTagDetails(tagUuid: String) {
    activity.startActivity(TagDetailsListActivity.createIntent(activity, tagUuid))
  }

  fun sendEmail(email: String) {
    val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
      data = Uri.parse("mailto:$email")
    }
    activity.startActivity(sendIntent);
  }

  fun openTaskSearch(query: String) {
    val intent = Intent(activity, TaskSearchActivity::class.java)
    intent.putExtra("KEY_QUERY", query)
    activity.startActivity(intent)
  }

  fun openTermsOfService() {
    openUrl("https://vendor.example/terms-of-service")
  }

  fun openTutorial() {
    activity.startActivity(TutorialActivity.createIntent(activity))
  }

  fun openArchive() {
    activity.startActivity(ArchivedContactListActivity.createIntent(activity))
  }

  /**
   * No error handling. An unresolvable URL throws out of this method, unlike openSite, which
   * catches and shows a toast.
   */
  fun openUrl(url: String) {
    val sendIntent = Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(url)
    }
    activity.startActivity(sendIntent);
  }

  /**
   * Opens the URL in a Custom Tab with default builder settings.
   */
  fun openCustomTab(url: String) {
    CustomTabsIntent.Builder().build().apply {
      launchUrl(activity, Uri.parse(url))
    }
  }

  /**
   * Any exception from either path, including the fallbacks inside showSimChooser, ends as the
   * same "no dialer" toast.
   */
  fun dialNumber(phoneNumber: String) {
    try {
      if (shouldUseSimChooser()) {
        showSimChooser(phoneNumber)
      } else {
        val intent = createCallIntent(phoneNumber)
        activity.startActivity(intent)
      }
    } catch (e: Exception) {
      activity.showToast(activity.getString(R.string.no_dialer_msg))
    }
  }

  /**
   * The number is encoded by Uri.fromParts and the text goes in "sms_body". Failures are logged
   * only, with no message to the user.
   */
  fun sendSms(phoneNumber: String, body: String) {
    try {
      val smsIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))
      smsIntent.putExtra("sms_body", body)
      activity.startActivity(smsIntent)
    } catch (e: Exception) {
      ErrorLogger.e("Error", "sendSms", e)
    }
  }

  /**
   * All parameters except contactUuid have defaults. By default the screen opens on the ACTIVITY
   * tab with all three tabs available and an empty call uuid and phone.
   */
  fun openCallDetails(
    callUuid: String = "",
    contactUuid: String,
    phone: String = "",
    selectedTab: CallInfoTab = CallInfoTab.ACTIVITY,
    availableTabs: List<CallInfoTab> = listOf(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT),
    contactWorkspaceId: String? = null
  ) {
    activity.startActivity(
      createContactDetailsIntent(activity, callUuid, contactUuid, phone, selectedTab, availableTabs, contactWorkspaceId)
    )
  }

  /**
   * Opens contact details using only the defaults apart from the contact uuid.
   */
  fun openContact(contactUuid: String) = openCallDetails(contactUuid = contactUuid)

  fun openContactChat(contactUuid: String, contactWorkspaceId: String?) {
    activity.startActivity(MessageListActivity.createIntent(activity, contactUuid, contactWorkspaceId))
  }

  fun openCallLog(contactUuid: String, contactWorkspaceId: String? = null) {
    activity.startActivity(CallLogActivity.createIntent(activity, contactUuid))
  }

  /**
   * Builds a calendar content URI of the form .../time/<epoch millis>, which asks the calendar app
   * to show that moment.
   */
  fun openCalendarAt(date: Date) {
    val builder = CalendarContract.CONTENT_URI.buildUpon()
    builder.appendPath("time")
    ContentUris.appendId(builder, date.time)
    val intent = Intent(Intent.ACTION_VIEW).setData(builder.build())
    activity.startActivity(intent)
  }

  /**
   * Request code 1 identifies the speech result in the activity's onActivityResult. A device with
   * no recognizer gets a toast.
   */
  fun startVoiceInput() {
    try {
      activity.startActivityForResult(createVoiceIntent(), 1)
    } catch (ex: ActivityNotFoundException) {
      activity.showToast(activity.getString(R.string.voice_speech_not_supported))
    }
  }

  fun editContactWithPhone(contactUuid: String, phoneNumber: String, contactWorkspaceId: String? = null) {
    activity.startActivity(EditContactActivity.createIntent(activity, contactUuid, phoneNumber))
  }

  /**
   * FORCE_CREATE asks the contacts app to go straight to creating a contact for the tel: number.
   * The name and job title are prefilled, and any failure is only logged.
   */
  fun addContact(phoneNumber: String, name: String?, jobTitle: String?) {
    try {
      val intent =
        Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:$phoneNumber"))
      intent.putExtra("com.android.contacts.action.FORCE_CREATE", true);
      intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
      intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle)
      activity.startActivity(intent);
    } catch (ex: Exception) {
      ErrorLogger.e("Error", "Unable to open address book", ex);
    }
  }

  /**
   * Any failure, including a malformed or unhandled site string, shows the invalid-URL toast.
   */
  fun openSite(site: String) {
    try {
      val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(site))
      activity.startActivity(sendIntent);
    } catch (ex: Exception) {
      activity.toast(R.string.invalid_url)
    }
  }

  /**
   * getLaunchIntentForPackage returns null for a package that is not installed or has no launcher
   * activity. That case shows a toast instead of starting anything.
   */
  fun openApp(packageName: String) {
    val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
      activity.startActivity(launchIntent);//null pointer check in case package name was not found
    } else {
      activity.showToast("Application not found")
    }
  }

  fun openBusinessCard() {
    activity.startActivity(EditBusinessCardActivity.createIntent(activity))
  }

  /**
   * Starts the welcome screen and finishes the current activity, so it leaves the back stack.
   */
  fun openWelcome() {
    val intent = Intent(activity, WelcomeActivity::class.java)
    activity.startActivity(intent)
    activity.finish()
  }

  fun openMap(address: String) {
    try {
      activity.startActivity(IntentUtils.createMapIntent(activity, address));
    } catch (ex: Exception) {
      ErrorLogger.e("Error", "Unable to open map", ex);
    }
  }

  /**
   * The task launcher gets either null or a prefilled task linked to the contact.
   */
  fun openTaskList(contactUuid: String?, contactWorkspaceId: String? = null) {
    // With no contact (or no active member), no initial task is passed. Otherwise a new task for
    // the active member is linked to the contact.
    val taskRelations = contactUuid?.let { uuid ->
      workspaceManager.getActiveMember()?.let { Task2.create(it).copy(relation = TaskRelation(uuid, "contact")) }
    }
    taskRouter.launchTask(taskData = taskRelations)
  }

  /**
   * Builders here do not depend on any router state, so other code can create the same intents
   * without a router instance.
   */
  companion object {

    /**
     * Builds an intent with the create-event action, fixed to one external package, and the name
     * as an attendee. Each optional field becomes an extra only when it is non-null, so absent
     * values are left out instead of sent as nulls.
     */
    fun createContactIntent(
      name: String,
      email: String?,
      phone: String?,
      jobTitle: String?,
      photoUri: String?
    ): Intent {
      val intent = Intent()
      intent.action = "ai.sync.calendar.create_event"
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      intent.putExtra("extra_add_attendee_name", name)
      email?.let {
        intent.putExtra("extra_add_attendee_email", it)
      }
      phone?.let {
        intent.putExtra("extra_add_attendee_normalized_phone", it)
      }
      jobTitle?.let {
        intent.putExtra("extra_add_attendee_job_title", it)
      }
      photoUri?.let {
        intent.putExtra("extra_add_attendee_photo_url", it)
      }
      intent.`package` = "me.sync.syncai"
      return intent
    }

    fun createWhatsAppIntent(phoneNumber: String): Intent {
      return Intent(
        Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=$phoneNumber")
      )
    }

    /**
     * Chat always goes through WhatsApp's send URI with the raw phone number.
     */
    fun createChatIntent(phoneNumber: String): Intent {
      return createWhatsAppIntent(phoneNumber)
    }

    /**
     * Always asks for the "events" screen. The query extra is added only when a search key is
     * given.
     */
    fun createEventsIntent(searchKey: String?): Intent {
      val intent = Intent()
      intent.action = "ai.sync.calendar.open_events"
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      intent.putExtra("extra_screen", "events")
      searchKey?.let {
        intent.putExtra("extra_query", it)
      }
      intent.`package` = "me.sync.syncai"
      return intent
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. Uri.fromParts
     * encodes the number, so characters such as '#' are kept in it.
     */
    fun createCallIntent(phoneNumber: String): Intent {
      return Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null))
    }

    /**
     * All arguments are packed into one CallInfoArgs extra under "call_info", which the details
     * screen reads back.
     */
    fun createContactDetailsIntent(
      activity: Activity,
      callUuid: String = "",
      contactUuid: String,
      phone: String = "",
      selectedTab: CallInfoTab = CallInfoTab.ACTIVITY,
      availableTabs: List<CallInfoTab> = listOf(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT),
      contactWorkspaceId: String? = null
    ): Intent {
      val intent = Intent(activity, ContactDetailsActivity::class.java)
      intent.putExtra("call_info", CallInfoArgs(callUuid, contactUuid, contactWorkspaceId, phone, selectedTab, availableTabs))
      return intent
    }

    /**
     * Free-form language model. The prompt text comes from the application instance, not from a
     * passed context.
     */
    fun createVoiceIntent(): Intent {
      val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, App.instance.getStringFormatted(R.string.text_voice_input))
      return intent
    }

    /**
     * Checks up front whether the market URI resolves, where openStoreApp instead catches the
     * failure. The web store intent is returned when no store app is available.
     */
    fun createPackageIntent(context: Context, appPackageName: String): Intent {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
      val webIntent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
      return if (intent.isIntentResolvable(context)) intent else webIntent;
    }

    private fun validateDateRange(dateFrom: Date, dateTo: Date) {
    }

    /**
     * Limits selection to a window from January ten years back to December of this year. Both ends
     * keep today's UTC day and time. For example, on the 15th of a month in year Y, the range runs
     * from 15 January of Y−10 to 15 December of Y.
     */
    fun DateRangePicker(
      activity: FragmentActivity,
      title: String? = null,
      tag: String = "DateRangePicker",
      onDateRange: (dateFrom: Date, dateTo: Date) -> Unit = ::validateDateRange
    ) {
      // Today's value is set again before the second calculation, because the first one changed
      // the calendar's month.
      val today = MaterialDatePicker.todayInUtcMilliseconds()
      val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
      calendar.timeInMillis = today
      calendar[Calendar.MONTH] = Calendar.DECEMBER
      val thisYear = calendar.timeInMillis
      calendar.timeInMillis = today
      calendar.add(Calendar.YEAR, -10)
      calendar[Calendar.MONTH] = Calendar.JANUARY
      val tenYearsAgo = calendar.timeInMillis
      val constraints =
        CalendarConstraints.Builder()
          .setStart(tenYearsAgo)
          .setEnd(thisYear)
      val dialog =
        MaterialDatePicker.Builder.dateRangePicker()
          .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
          .setCalendarConstraints(constraints.build())
          .setTitleText(title)
          .build()
      dialog.addOnPositiveButtonClickListener {
        // When the start and end are the same day, the end is moved to that day's last
        // millisecond: 23h + 59m + 59s + 999ms = 86,399,999 ms after the start. This way a
        // single-day range covers the whole day. A multi-day selection uses the picker's end value
        // as is.
        val dateFrom =
          if (it.first == it.second) it.first!! + 23 * 60 * 60 * 1000 +
            59 * 60 * 1000 +
            59 * 1000 + 999 else it.second!! // +23h59m59s999ms
        onDateRange(Date(it.first!!), Date(dateFrom))
      }
      // The keyboard is hidden on both cancel and dismiss, so text input mode leaves no open
      // keyboard behind.
      dialog.addOnCancelListener {
        KeyboardHelper.hideKeyboard(activity)
      }
      dialog.addOnDismissListener {
        KeyboardHelper.hideKeyboard(activity)
      }
      // The tag names the fragment in the support FragmentManager. Callers that show more than one
      // picker can pass different tags.
      dialog.show(activity.supportFragmentManager, tag);
    }

  }

}
