/*
 * Binds a layout to typed view references. The bind method takes the inflated root, looks up 47
 * child views by resource ID in a fixed order, and hands them with the root to the constructor,
 * which stores each one in a public final field. The root itself fills both rootView and
 * rootLayout. Lookup stops at the first ID that finds nothing. The shared id variable then still
 * holds that ID, so its resource name goes into the error reported through BindingErrors, and bind
 * returns null if that report returns. The getRoot method exposes the root as the ViewBinding
 * contract requires.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormetia.leader.R;

/**
 * The bind method is the only path shown that checks every view before construction; the public
 * constructor accepts whatever it is given.
 */
public final class TestScreenBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. For a binding made by bind, rootLayout refers to the
   * same object.
   */
  public final FrameLayout rootView;

  public final MaterialButton anrTestButton;

  public final MaterialButton answerCallButton;

  public final MaterialButton autoMessageOnboardingButton;

  /**
   * One of three Switch fields. The others are MaterialButton fields, except for the two EditText
   * fields.
   */
  public final Switch blackFridaySwitch;

  public final MaterialButton clearPrefsButton;

  public final MaterialButton crashButton;

  public final MaterialButton freePlanCanceledButton;

  public final MaterialButton launchLeaderButton;

  public final MaterialButton loadContactsButton;

  public final MaterialButton purchaseIndividualButton;

  public final MaterialButton purchaseTeamButton;

  public final MaterialButton reLoginButton;

  public final MaterialButton restoreButton;

  public final MaterialButton scheduleSendSmsButton;

  public final MaterialButton showBlockerButton;

  public final MaterialButton testUnauthorizedButton;

  public final MaterialButton callScreeningButton;

  public final MaterialButton clearCallsButton;

  public final MaterialButton clearSmsSendTimeButton;

  public final MaterialButton copyContactButton;

  public final MaterialButton cyberMondayButton;

  public final MaterialButton cyberMondayNotificationButton;

  public final Switch cyberMondaySwitch;

  public final MaterialButton deleteAccountAndClearAppDataButton;

  public final MaterialButton deleteAccountButton;

  public final MaterialButton deleteBusinessCardButton;

  public final MaterialButton deleteBusinessCardMessagesButton;

  public final MaterialButton duringCallButton;

  /**
   * The bind method requires the view at this ID to be an EditText; a view of another class fails
   * on assignment.
   */
  public final EditText emailText;

  public final MaterialButton endCallButton;

  public final MaterialButton generateCallsButton;

  public final MaterialButton incomingCallButton;

  public final MaterialButton importContactsButton;

  public final MaterialButton infoCallsButton;

  public final MaterialButton nativeCrashButton;

  public final MaterialButton notificationRingtonePickerButton;

  public final MaterialButton openCsvButton;

  public final EditText phoneNumberText;

  public final MaterialButton priceProposalButton;

  public final MaterialButton purchaseSettingsButton;

  public final MaterialButton restoreScreenButton;

  /**
   * Not looked up as a child. The bind method fills it with the root view cast to FrameLayout, so
   * it equals rootView for bindings made there.
   */
  public final FrameLayout rootLayout;

  public final MaterialButton sendBackupButton;

  public final MaterialButton simCardPickerButton;

  public final MaterialButton testStreamButton;

  public final MaterialButton upgradeNotificationButton;

  public final MaterialButton upgradeScreenButton;

  public final Switch useRequerySwitch;

  /**
   * Arguments are matched only by position. The parameter order, the field order and the argument
   * list in bind must stay aligned, and parameters of the same type would swap silently if
   * reordered. No argument is checked for null.
   */
  public TestScreenBinding(FrameLayout rootView, MaterialButton anrTestButton,
      MaterialButton answerCallButton, MaterialButton autoMessageOnboardingButton,
      Switch blackFridaySwitch, MaterialButton clearPrefsButton,
      MaterialButton crashButton, MaterialButton freePlanCanceledButton,
      MaterialButton launchLeaderButton, MaterialButton loadContactsButton,
      MaterialButton purchaseIndividualButton,
      MaterialButton purchaseTeamButton, MaterialButton reLoginButton,
      MaterialButton restoreButton, MaterialButton scheduleSendSmsButton,
      MaterialButton showBlockerButton, MaterialButton testUnauthorizedButton,
      MaterialButton callScreeningButton, MaterialButton clearCallsButton,
      MaterialButton clearSmsSendTimeButton, MaterialButton copyContactButton,
      MaterialButton cyberMondayButton, MaterialButton cyberMondayNotificationButton,
      Switch cyberMondaySwitch,
      MaterialButton deleteAccountAndClearAppDataButton,
      MaterialButton deleteAccountButton, MaterialButton deleteBusinessCardButton,
      MaterialButton deleteBusinessCardMessagesButton,
      MaterialButton duringCallButton, EditText emailText,
      MaterialButton endCallButton, MaterialButton generateCallsButton,
      MaterialButton incomingCallButton, MaterialButton importContactsButton,
      MaterialButton infoCallsButton, MaterialButton nativeCrashButton,
      MaterialButton notificationRingtonePickerButton,
      MaterialButton openCsvButton, EditText phoneNumberText,
      MaterialButton priceProposalButton,
      MaterialButton purchaseSettingsButton, MaterialButton restoreScreenButton,
      FrameLayout rootLayout, MaterialButton sendBackupButton,
      MaterialButton simCardPickerButton, MaterialButton testStreamButton,
      MaterialButton upgradeNotificationButton,
      MaterialButton upgradeScreenButton, Switch useRequerySwitch) {
    this.rootView = rootView;
    this.anrTestButton = anrTestButton;
    this.answerCallButton = answerCallButton;
    this.autoMessageOnboardingButton = autoMessageOnboardingButton;
    this.blackFridaySwitch = blackFridaySwitch;
    this.clearPrefsButton = clearPrefsButton;
    this.crashButton = crashButton;
    this.freePlanCanceledButton = freePlanCanceledButton;
    this.launchLeaderButton = launchLeaderButton;
    this.loadContactsButton = loadContactsButton;
    this.purchaseIndividualButton = purchaseIndividualButton;
    this.purchaseTeamButton = purchaseTeamButton;
    this.reLoginButton = reLoginButton;
    this.restoreButton = restoreButton;
    this.scheduleSendSmsButton = scheduleSendSmsButton;
    this.showBlockerButton = showBlockerButton;
    this.testUnauthorizedButton = testUnauthorizedButton;
    this.callScreeningButton = callScreeningButton;
    this.clearCallsButton = clearCallsButton;
    this.clearSmsSendTimeButton = clearSmsSendTimeButton;
    this.copyContactButton = copyContactButton;
    this.cyberMondayButton = cyberMondayButton;
    this.cyberMondayNotificationButton = cyberMondayNotificationButton;
    this.cyberMondaySwitch = cyberMondaySwitch;
    this.deleteAccountAndClearAppDataButton = deleteAccountAndClearAppDataButton;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteBusinessCardButton = deleteBusinessCardButton;
    this.deleteBusinessCardMessagesButton = deleteBusinessCardMessagesButton;
    this.duringCallButton = duringCallButton;
    this.emailText = emailText;
    this.endCallButton = endCallButton;
    this.generateCallsButton = generateCallsButton;
    this.incomingCallButton = incomingCallButton;
    this.importContactsButton = importContactsButton;
    this.infoCallsButton = infoCallsButton;
    this.nativeCrashButton = nativeCrashButton;
    this.notificationRingtonePickerButton = notificationRingtonePickerButton;
    this.openCsvButton = openCsvButton;
    this.phoneNumberText = phoneNumberText;
    this.priceProposalButton = priceProposalButton;
    this.purchaseSettingsButton = purchaseSettingsButton;
    this.restoreScreenButton = restoreScreenButton;
    // This field is assigned from its own parameter, not from rootView; only bind guarantees the
    // two are the same object.
    this.rootLayout = rootLayout;
    this.sendBackupButton = sendBackupButton;
    this.simCardPickerButton = simCardPickerButton;
    this.testStreamButton = testStreamButton;
    this.upgradeNotificationButton = upgradeNotificationButton;
    this.upgradeScreenButton = upgradeScreenButton;
    this.useRequerySwitch = useRequerySwitch;
  }

  /**
   * Returns the root narrowed to FrameLayout, which the ViewBinding interface allows as a
   * covariant return.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a FrameLayout with every listed ID among its descendants. The
   * findChildViewById method searches the root's children and their subtrees, not the root itself.
   * If rootView is not a ViewGroup, every lookup returns null, so the first ID is reported as
   * missing.
   */
  public static TestScreenBinding bind(View rootView) {
    // Reassigned before each lookup so that, after a break, it names the lookup that failed. It is
    // declared outside the labeled block so the error path below can still read it.
    int id;
    // Any break jumps past the return to the error path after the block. Reaching the return means
    // every lookup succeeded.
    missingId: {
      // Example: if the layout lacks this view, the first check breaks with id still set to
      // R.id.anrTest, and that resource name goes into the reported message.
      id = R.id.anrTest;
      // The generic result is cast to the variable's type on assignment. A view of another class
      // at this ID therefore throws ClassCastException instead of taking the missing-view path.
      MaterialButton anrTestButton = ViewBindings.findChildViewById(rootView, id);
      if (anrTestButton == null) {
        break missingId;
      }

      id = R.id.answer_call_btn;
      MaterialButton answerCallButton = ViewBindings.findChildViewById(rootView, id);
      if (answerCallButton == null) {
        break missingId;
      }

      id = R.id.autoMessageOnboarding;
      MaterialButton autoMessageOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (autoMessageOnboardingButton == null) {
        break missingId;
      }

      id = R.id.black_friday_switch;
      // The same lookup, but the variable's type requires the view found at this ID to be a Switch
      // or a subclass of it.
      Switch blackFridaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (blackFridaySwitch == null) {
        break missingId;
      }

      id = R.id.btClearPrefs;
      MaterialButton clearPrefsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPrefsButton == null) {
        break missingId;
      }

      id = R.id.btCrash;
      MaterialButton crashButton = ViewBindings.findChildViewById(rootView, id);
      if (crashButton == null) {
        break missingId;
      }

      id = R.id.btFreePlanCanceled;
      MaterialButton freePlanCanceledButton = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCanceledButton == null) {
        break missingId;
      }

      id = R.id.btLaunchLeader;
      MaterialButton launchLeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (launchLeaderButton == null) {
        break missingId;
      }

      id = R.id.btLoadContacts;
      MaterialButton loadContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (loadContactsButton == null) {
        break missingId;
      }

      id = R.id.btPurchaseIndividual;
      MaterialButton purchaseIndividualButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIndividualButton == null) {
        break missingId;
      }

      id = R.id.btPurchaseTeam;
      MaterialButton purchaseTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTeamButton == null) {
        break missingId;
      }

      id = R.id.btReLogin;
      MaterialButton reLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (reLoginButton == null) {
        break missingId;
      }

      id = R.id.btRestore;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.btScheduleSendSms;
      MaterialButton scheduleSendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSendSmsButton == null) {
        break missingId;
      }

      id = R.id.btShowBlocker;
      MaterialButton showBlockerButton = ViewBindings.findChildViewById(rootView, id);
      if (showBlockerButton == null) {
        break missingId;
      }

      id = R.id.btTestUnAuthorized;
      MaterialButton testUnauthorizedButton = ViewBindings.findChildViewById(rootView, id);
      if (testUnauthorizedButton == null) {
        break missingId;
      }

      id = R.id.call_screening_btn;
      MaterialButton callScreeningButton = ViewBindings.findChildViewById(rootView, id);
      if (callScreeningButton == null) {
        break missingId;
      }

      // Lookups run strictly in this sequence, so when several views are missing, only the first
      // one in the sequence is reported.
      id = R.id.clear_calls;
      MaterialButton clearCallsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCallsButton == null) {
        break missingId;
      }

      id = R.id.clearSmsSendTime;
      MaterialButton clearSmsSendTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSmsSendTimeButton == null) {
        break missingId;
      }

      id = R.id.copyContact;
      MaterialButton copyContactButton = ViewBindings.findChildViewById(rootView, id);
      if (copyContactButton == null) {
        break missingId;
      }

      id = R.id.cyber_monday;
      MaterialButton cyberMondayButton = ViewBindings.findChildViewById(rootView, id);
      if (cyberMondayButton == null) {
        break missingId;
      }

      id = R.id.cyber_monday_notification;
      MaterialButton cyberMondayNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (cyberMondayNotificationButton == null) {
        break missingId;
      }

      id = R.id.cyber_monday_switch;
      Switch cyberMondaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (cyberMondaySwitch == null) {
        break missingId;
      }

      id = R.id.delete_account_and_clear_app_data_btn;
      MaterialButton deleteAccountAndClearAppDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountAndClearAppDataButton == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_business_card;
      MaterialButton deleteBusinessCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteBusinessCardButton == null) {
        break missingId;
      }

      id = R.id.delete_business_card_messages;
      MaterialButton deleteBusinessCardMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteBusinessCardMessagesButton == null) {
        break missingId;
      }

      id = R.id.during_call_btn;
      MaterialButton duringCallButton = ViewBindings.findChildViewById(rootView, id);
      if (duringCallButton == null) {
        break missingId;
      }

      id = R.id.email_text;
      // The first of two EditText lookups; the same null check and assignment cast apply as for
      // the buttons.
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.end_call_btn;
      MaterialButton endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.generate_calls;
      MaterialButton generateCallsButton = ViewBindings.findChildViewById(rootView, id);
      if (generateCallsButton == null) {
        break missingId;
      }

      id = R.id.icoming_call_btn;
      MaterialButton incomingCallButton = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallButton == null) {
        break missingId;
      }

      id = R.id.importContacts;
      MaterialButton importContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (importContactsButton == null) {
        break missingId;
      }

      id = R.id.info_calls;
      MaterialButton infoCallsButton = ViewBindings.findChildViewById(rootView, id);
      if (infoCallsButton == null) {
        break missingId;
      }

      id = R.id.nativeCrash;
      MaterialButton nativeCrashButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeCrashButton == null) {
        break missingId;
      }

      id = R.id.notification_ringtone_picker;
      MaterialButton notificationRingtonePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationRingtonePickerButton == null) {
        break missingId;
      }

      id = R.id.openCSV;
      MaterialButton openCsvButton = ViewBindings.findChildViewById(rootView, id);
      if (openCsvButton == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      // The second EditText lookup; after it, only buttons and one Switch remain to be found.
      EditText phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.price_proposal_btn;
      MaterialButton priceProposalButton = ViewBindings.findChildViewById(rootView, id);
      if (priceProposalButton == null) {
        break missingId;
      }

      id = R.id.purchase_settings;
      MaterialButton purchaseSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSettingsButton == null) {
        break missingId;
      }

      id = R.id.restore_screen_btn;
      MaterialButton restoreScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreScreenButton == null) {
        break missingId;
      }

      // This is the root itself, not a child, so there is no null check. The cast throws
      // ClassCastException if the root is not a FrameLayout, but only after every earlier lookup
      // has succeeded.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // Lookups resume after the root cast. A failure from here on still reports the right name,
      // because id is reassigned before each lookup.
      id = R.id.send_backup;
      MaterialButton sendBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (sendBackupButton == null) {
        break missingId;
      }

      id = R.id.sim_card_picker;
      MaterialButton simCardPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (simCardPickerButton == null) {
        break missingId;
      }

      id = R.id.testStream;
      MaterialButton testStreamButton = ViewBindings.findChildViewById(rootView, id);
      if (testStreamButton == null) {
        break missingId;
      }

      id = R.id.upgrade_notification_button;
      MaterialButton upgradeNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNotificationButton == null) {
        break missingId;
      }

      id = R.id.upgrade_screen_btn;
      MaterialButton upgradeScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeScreenButton == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, control reaches the return and the error path is skipped.
      id = R.id.use_requery_switch;
      Switch useRequerySwitch = ViewBindings.findChildViewById(rootView, id);
      if (useRequerySwitch == null) {
        break missingId;
      }

      // The rootView is cast again here and passed alongside rootLayout, so both constructor slots
      // receive the same object. The argument order must match the constructor's parameters
      // exactly.
      return new TestScreenBinding((FrameLayout) rootView, anrTestButton, answerCallButton,
          autoMessageOnboardingButton, blackFridaySwitch, clearPrefsButton, crashButton,
          freePlanCanceledButton, launchLeaderButton, loadContactsButton, purchaseIndividualButton,
          purchaseTeamButton, reLoginButton, restoreButton, scheduleSendSmsButton, showBlockerButton,
          testUnauthorizedButton, callScreeningButton, clearCallsButton, clearSmsSendTimeButton,
          copyContactButton, cyberMondayButton, cyberMondayNotificationButton, cyberMondaySwitch,
          deleteAccountAndClearAppDataButton, deleteAccountButton, deleteBusinessCardButton,
          deleteBusinessCardMessagesButton, duringCallButton, emailText, endCallButton,
          generateCallsButton, incomingCallButton, importContactsButton, infoCallsButton,
          nativeCrashButton, notificationRingtonePickerButton, openCsvButton, phoneNumberText,
          priceProposalButton, purchaseSettingsButton, restoreScreenButton, rootLayout,
          sendBackupButton, simCardPickerButton, testStreamButton, upgradeNotificationButton,
          upgradeScreenButton, useRequerySwitch);
    }
    // Reached only through a break. The getResourceName method turns the failing numeric ID into
    // its full resource name (package:type/entry), which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // If BindingErrors.report returns normally, callers receive null here and must handle a
    // binding that was never built.
    return null;
  }
}
