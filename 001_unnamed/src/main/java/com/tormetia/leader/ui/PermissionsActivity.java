/*
 * Drives a setup screen that shows one row for each permission, system setting or helper-app step
 * still missing, and hides the rows that are already done. onStart, and a delayed re-check after
 * each settings screen or permission prompt returns, call update. update takes the local checks
 * from the static show* methods and the helper's state from showInstallHelper, which queries the
 * helper's bound service through a shared ServiceHandler and reports the result through a
 * callback. Installing the helper streams a bundled raw resource into a PackageInstaller session.
 * The session's progress arrives through sessionCallback, and its final status comes back into
 * onNewIntent as PACKAGE_INSTALLED_ACTION. When nothing is missing, a dialog closes the activity.
 */
package com.tormetia.leader.ui;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tormetia.leader.R;
import com.tormetia.leader.common.IHelperServiceInterface;
import com.tormetia.leader.common.Prefs;
import com.tormetia.leader.common.ServiceHandler;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.utils.PermissionsManager;
import com.tormetia.leader.utils.ServiceStarter;
import com.tormetia.leader.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PermissionsActivity extends BaseActivity {
    /**
     * Action set on the status intent that is handed to the install session; onNewIntent compares
     * against it to tell install results apart from other intents.
     */
    private static final String PACKAGE_INSTALLED_ACTION = "com.example.android.apis.content.SESSION_API_PACKAGE_INSTALLED";

    /**
     * Lowest helper versionCode accepted. An installed helper below this (for example version 4)
     * is reported as needing an update.
     */
    private static final int HELPER_PLUGIN_MIN_REQUIRED_VERSION = 5;
    /**
     * Static, so one ServiceHandler is created on the first query and then reused by every later
     * helper query from any instance, with the context it was first built with.
     */
    private static ServiceHandler serviceHandler = null;

    private ProgressDialog installProgressDialog = null;
    private PackageInstaller packageInstaller;

    /**
     * Id of the session created in installPackage. It stays 0 until the first install starts, and
     * every session callback ignores sessions whose id differs.
     */
    private int installSessionId = 0;
    /**
     * Counts progress callbacks for the current session. onCreated resets it, and its value
     * decides when the progress dialog appears.
     */
    private int progressCount = 0;

    /**
     * PackageInstaller reports events for sessions of other apps too, so each handler first
     * filters on installSessionId.
     */
    private PackageInstaller.SessionCallback sessionCallback = new PackageInstaller.SessionCallback() {
        @Override
        public void onCreated(int sessionId) {
            // Skips events for any session other than the one this activity started.
            if (installSessionId != sessionId)
                return;

            // Starting from zero for each new session means the dialog rule in onProgressChanged
            // counts only this session's callbacks.
            progressCount = 0;
        }

        // Badging and active-state changes are not acted on.
        @Override
        public void onBadgingChanged(int sessionId) { if (installSessionId != sessionId) {} }

        @Override
        public void onActiveChanged(int sessionId, boolean active) { if (installSessionId != sessionId) {} }

        @Override
        public void onProgressChanged(int sessionId, float progress) {
            if (installSessionId != sessionId)
                return;

            // The dialog is created on the second progress callback of the session, not the first.
            // The null check keeps it from being created again while it is already showing.
            progressCount++;

            if (progressCount == 2 && installProgressDialog == null) {
                installProgressDialog = new ProgressDialog(PermissionsActivity.this);
                installProgressDialog.setTitle(R.string.installing_helper);
                installProgressDialog.setCancelable(false);
                installProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A null number format hides the "n/max" text, so only the bar and percentage are
                // shown.
                installProgressDialog.setProgressNumberFormat(null);
                installProgressDialog.setIndeterminate(false);
                installProgressDialog.setMax(100);
                installProgressDialog.show();
            }

            // Progress arrives as a fraction from 0 to 1, so 0.42 becomes 42 on the 0..100 scale
            // set above. Updates that come before the dialog exists are dropped.
            if (installProgressDialog != null)
                installProgressDialog.setProgress((int) (progress * 100));
        }

        @Override
        public void onFinished(int sessionId, boolean success) {
            if (installSessionId != sessionId)
                return;

            // Clearing the field after dismissing lets a later session create a fresh dialog,
            // since creation requires the field to be null.
            if (installProgressDialog != null) {
                installProgressDialog.dismiss();
                installProgressDialog = null;
            }
        }
    };

    /**
     * Helper state passed back from showInstallHelper: whether the helper is not installed, is too
     * old, or lacks its own permissions.
     */
    private interface OnShowInstallHelperResult {
        void onShowInstallHelperResult(boolean notInstalled, boolean updateNeeded, boolean permissionMissing);
    }

    /**
     * Callback form of the overall check, so that callers can wait for the helper query.
     */
    public interface OnHasMissingPermissionsResult {
        void onHasMissingPermissionsResult(boolean hasMissingPermissions);
    }

    /**
     * Decides what the helper button does: true when the helper is installed and current but
     * missing permissions, so a tap opens the helper instead of reinstalling it.
     */
    private boolean installHelperActionLaunchHelper = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        TextView textView32 = (TextView) findViewById(R.id.textView32);
        // LinkMovementMethod is needed so that the anchor built into the text below opens the
        // privacy policy link when tapped.
        textView32.setMovementMethod(LinkMovementMethod.getInstance());
        textView32.setText(Utils.fromHtml(String.format("%s <a href=\"%s\">%s</a>",
                getString(R.string.permissions_warning_message), Prefs.getPrivacyPolicyLink(), getString(R.string.privacy_policy))));

        packageInstaller = getPackageManager().getPackageInstaller();
        // Registered here and unregistered in onDestroy, so progress reaches this activity only
        // while it exists.
        packageInstaller.registerSessionCallback(sessionCallback);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checking each time the screen becomes visible also covers returning from system
        // settings screens started with plain startActivity.
        update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, so the installer stops calling into
        // this destroyed activity.
        packageInstaller.unregisterSessionCallback(sessionCallback);
        ServiceStarter.startServices(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The re-check runs on this thread's looper 1000 ms after the result arrives instead of at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Same delayed re-check as in onActivityResult, here after the runtime permission dialog
        // closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }, 1000);
    }

    /**
     * Sets each row's visibility from the current state, then shows the closing dialog when
     * nothing is missing. The helper part and the final check both go through callbacks.
     */
    private void update() {
        showInstallHelper(this, new OnShowInstallHelperResult() {
            @Override
            public void onShowInstallHelperResult(boolean notInstalled, boolean updateNeeded, boolean permissionMissing) {
                // Reset on every pass, so a stale launch-helper mode never survives a change of
                // state.
                installHelperActionLaunchHelper = false;

                String actionButtonText = null;

                // Only one action is offered, in priority order: install, then update, then grant.
                // An outdated helper that also lacks permissions shows "update".
                if (notInstalled)
                    actionButtonText = getString(R.string.install_helper);
                else if (updateNeeded)
                    actionButtonText = getString(R.string.update_helper);
                else if (permissionMissing) {
                    actionButtonText = getString(R.string.grant_permission);
                    installHelperActionLaunchHelper = true;
                }

                // A null label means the helper needs nothing, so the whole helper row is hidden.
                findViewById(R.id.layoutInstallHelper).setVisibility(actionButtonText != null ? View.VISIBLE : View.GONE);
                ((Button) findViewById(R.id.buttonInstallHelper)).setText(actionButtonText);
            }
        });

        // Each local check returns true when its row should be shown. These are the same checks
        // hasMissingPermissions uses, so rows and the final dialog agree.
        findViewById(R.id.layoutOverlayDraw).setVisibility(showDrawOverlays(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutIgnoreBatteryOptimization).setVisibility(showIgnoreBatteryOptimizations(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutDefaultDialer).setVisibility(showDefaultDialer(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutContacts).setVisibility(showContacts(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutSMS).setVisibility(showSMS(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutPhone).setVisibility(showPhone(this) ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutMedia).setVisibility(showMedia(this) ? View.VISIBLE : View.GONE);

        // When nothing is missing, both OK and cancelling the dialog finish the activity, so the
        // user leaves either way.
        hasMissingPermissions(PermissionsActivity.this, new OnHasMissingPermissionsResult() {
            @Override
            public void onHasMissingPermissionsResult(boolean hasMissingPermissions) {
                if (!hasMissingPermissions) {
                    new AlertDialog.Builder(PermissionsActivity.this)
                            .setIcon(R.drawable.sign_v)
                            .setTitle(R.string.all_permissions_granted)
                            .setMessage(R.string.all_permissions_granted_message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final Bundle extras = intent.getExtras();

        // Only install-status intents are handled. Other new intents are ignored.
        if (PACKAGE_INSTALLED_ACTION.equals(intent.getAction())) {
            // The status code decides the branch: waiting for user confirmation, success, aborted
            // by the user, or any kind of failure.
            int status = extras.getInt(PackageInstaller.EXTRA_STATUS);
            extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE);

            switch (status) {
                // For this status, the installer supplies the system confirmation screen as the
                // parcelable in EXTRA_INTENT.
                case PackageInstaller.STATUS_PENDING_USER_ACTION:
                    // The user has to confirm the install.
                    Intent confirmIntent = extras.getParcelable(Intent.EXTRA_INTENT);

                    // If no activity can handle the confirmation intent, the install cannot go on,
                    // so the user is sent to the plugin web page instead.
                    if (confirmIntent.resolveActivity(getPackageManager()) != null)
                        startActivity(confirmIntent);
                    else {
                        Analytics.logEvent(this, "Plugin Install Confirm Failure");
                        Uri webpage = Uri.parse("https://plugin-site.example/plugin");
                        startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                    }
                    break;
                case PackageInstaller.STATUS_SUCCESS:
                    Analytics.logEvent(this, "Plugin Install Success");
                    // The wait of 1000 ms comes before re-checking the state and opening the
                    // freshly installed helper. A missing launch intent simply skips the launch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            update();
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tormetia.leader.helper");
                            if (launchIntent != null)
                                startActivity(launchIntent);
                        }
                    }, 1000);
                    break;
                case PackageInstaller.STATUS_FAILURE_ABORTED:
                    // A user abort is only logged. The screen stays as it is, so the install
                    // button can be tapped again.
                    Analytics.logEvent(this, "Plugin Install Aborted");
                    break;
                // A blocked install, like every other failure status below, falls back to the
                // plugin web page.
                case PackageInstaller.STATUS_FAILURE_BLOCKED: {
                    Analytics.logEvent(this, "Plugin Install Failure");
                    Uri webpage = Uri.parse("https://plugin-site.example/plugin");
                    startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                    break;
                }
                case PackageInstaller.STATUS_FAILURE_CONFLICT:
                case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
                case PackageInstaller.STATUS_FAILURE_INVALID:
                case PackageInstaller.STATUS_FAILURE_STORAGE:
                // The named failure codes fall into default, so any status not handled above takes
                // this path.
                default: {
                    Analytics.logEvent(this, "Plugin Install Failure");
                    Uri webpage = Uri.parse("https://plugin-site.example/plugin");
                    startActivity(new Intent(Intent.ACTION_VIEW, webpage));
                    break;
                }
            }
        }
    }

    /**
     * Streams the given APK bytes into a new full-install session and commits it. The result comes
     * back asynchronously as a PACKAGE_INSTALLED_ACTION intent to this activity.
     */
    private void installPackage(InputStream inputStream) {
        try {
            // The id is stored before anything is written, so sessionCallback already recognises
            // this session's events.
            installSessionId = packageInstaller.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            PackageInstaller.Session session = packageInstaller.openSession(installSessionId);
            // Offset 0 with length -1 opens the session entry without declaring its total size in
            // advance.
            OutputStream out = session.openWrite("leader_helper_session", 0, -1);
            // Copies the stream 64 KiB at a time. read returns -1 at end of stream, and only the c
            // bytes actually read are written on each pass.
            byte[] buffer = new byte[65536];
            int c;
            while ((c = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            // fsync makes sure the written bytes are persisted to the session before the stream is
            // closed and the session committed.
            session.fsync(out);
            inputStream.close();
            out.close();

            // The status intent targets this activity with the install action, and that is how
            // results arrive in onNewIntent.
            Intent intent = new Intent(this, PermissionsActivity.class);
            intent.setAction(PACKAGE_INSTALLED_ACTION);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            IntentSender statusReceiver = pendingIntent.getIntentSender();

            // Commit the session (this actually installs it.)
            session.commit(statusReceiver);
        } catch (IOException e) {
            Analytics.logException(this, e);
            Analytics.logEvent(this, "Plugin Install Failure");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plugin-site.example/plugin")));
        }
    }

    /**
     * Reports true at once if any local check fails, without contacting the helper. Only when all
     * local checks pass is the helper queried, with its three flags combined into the result.
     */
    public static void hasMissingPermissions(final Context context, final OnHasMissingPermissionsResult onHasMissingPermissionsResult) {
        if (showDrawOverlays(context) || showIgnoreBatteryOptimizations(context) || showDefaultDialer(context) || showContacts(context) || showMedia(context) || showPhone(context) || showSMS(context))
            onHasMissingPermissionsResult.onHasMissingPermissionsResult(true);
        else
            showInstallHelper(context, new OnShowInstallHelperResult() {
                @Override
                public void onShowInstallHelperResult(boolean notInstalled, boolean updateNeeded, boolean permissionMissing) {
                    // Any one of not installed, outdated, or lacking permissions counts as
                    // missing.
                    onHasMissingPermissionsResult.onHasMissingPermissionsResult(notInstalled | updateNeeded | permissionMissing);
                }
            });
    }

    /**
     * Works out the helper state and passes it to the callback. A missing package, a null service
     * binder, or a failed remote call are all reported as not installed.
     */
    private static void showInstallHelper(final Context context, final OnShowInstallHelperResult onShowInstallHelperResult) {
        // Both arguments are fixed literals that differ, so this branch is not taken and the
        // helper is always queried.
        if (TextUtils.equals("useHelper", "fullPermissions"))
            onShowInstallHelperResult.onShowInstallHelperResult(false, false, false);
        else {
            try {
                // getPackageInfo throws NameNotFoundException when the helper package is absent;
                // the catch below turns that into notInstalled.
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tormetia.leader.helper", 0);

                // Created lazily and kept in the static field, so later calls reuse the same
                // handler.
                if (serviceHandler == null)
                    serviceHandler = new ServiceHandler(context, "com.tormetia.leader.helper.HelperService", "com.tormetia.leader.helper");

                // The result is delivered inside the service callback, so callers must act on it
                // in their callback, not after this method returns.
                serviceHandler.serviceCall(new ServiceHandler.OnServiceCallReady() {
                    @Override
                    public void onServiceCallReady(IBinder service) {
                        try {
                            // A null binder means the helper service could not be reached, and
                            // that is reported the same as a missing helper.
                            if (service != null) {
                                boolean hasAllPermissions = IHelperServiceInterface.Stub.asInterface(service).hasAllPermissions();
                                // Example: versionCode 4 against the minimum of 5 gives isUpdated
                                // false, so updateNeeded is reported true.
                                boolean isUpdated = (packageInfo.versionCode >= HELPER_PLUGIN_MIN_REQUIRED_VERSION);
                                onShowInstallHelperResult.onShowInstallHelperResult(false, !isUpdated, !hasAllPermissions);
                            } else
                                onShowInstallHelperResult.onShowInstallHelperResult(true, false, false);
                        } catch (RemoteException e) {
                            // A failed call to the helper service is logged and treated as the
                            // helper being absent, which makes the screen offer the install again.
                            Analytics.logException(context, e);
                            onShowInstallHelperResult.onShowInstallHelperResult(true, false, false);
                        }
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                // The helper package is not installed, which is the normal first-run case; it is
                // logged and reported as notInstalled.
                Analytics.logException(context, e);
                onShowInstallHelperResult.onShowInstallHelperResult(true, false, false);
            }
        }
    }

    /**
     * Each show* method returns true when its row should be visible, that is, when the matching
     * permission or setting is not yet in place.
     */
    public static boolean showDrawOverlays(Context context) {
        return (!PermissionsManager.canDrawOverlays(context));
    }

    public static boolean showIgnoreBatteryOptimizations(Context context) {
        return (!PermissionsManager.isIgnoringBatteryOptimizations(context));
    }

    /**
     * Its first comparison has identical literals, so this always returns false and the
     * default-dialer row never shows.
     */
    public static boolean showDefaultDialer(Context context) {
        // The comparisons have fixed literals, so the branch taken is the same on every call.
        if (TextUtils.equals("useHelper", "useHelper") ||
                TextUtils.equals("useHelper", "useHelperSms"))
            return false;
        return (!PermissionsManager.isDefaultDialer(context));
    }

    /**
     * With the first comparison always true, this returns whether phone permissions are missing,
     * whatever the default-dialer state.
     */
    private static boolean showPhone(Context context) {
        if (TextUtils.equals("useHelper", "useHelper") ||
                TextUtils.equals("useHelper", "useHelperSms"))
            return (!PermissionsManager.hasPhonePermissions(context));
        return (PermissionsManager.isDefaultDialer(context) && !PermissionsManager.hasPhonePermissions(context));
    }

    /**
     * Always returns false for the same reason as showDefaultDialer, so the SMS row stays hidden.
     */
    private static boolean showSMS(Context context) {
        if (TextUtils.equals("useHelper", "useHelper") ||
                TextUtils.equals("useHelper", "useHelperSms"))
            return false;
        return (PermissionsManager.isDefaultDialer(context) && !PermissionsManager.hasSMSPermissions(context));
    }

    private static boolean showContacts(Context context) {
        return (!PermissionsManager.hasContactsPermissions(context));
    }

    private static boolean showMedia(Context context) {
        return (!PermissionsManager.hasMediaPermissions(context));
    }

    /**
     * Handles the helper row's single button. Depending on update's last result it either opens
     * the helper or installs the bundled copy.
     */
    public void onClickInstallHelper(View view) {
        // Set by update only in the permission-missing case, where reinstalling would not help and
        // the helper itself must grant its permissions.
        if (installHelperActionLaunchHelper) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tormetia.leader.helper");
            if (launchIntent != null)
                startActivity(launchIntent);
            return;
        }

        // The model string is matched by prefix against a fixed list, and only when the remote
        // flag is on.
        String model = Build.MODEL;

        // Some Huawei models flag the plugin as a virus, so reassure the user before installing
        if (FirebaseRemoteConfig.getInstance().getBoolean("prompt_huawei_virus_safe")) {
            // For a matching model, the install starts from the dismiss listener. That listener
            // runs however the dialog closes, so the install always follows the message.
            if (model.startsWith("BKK-") || model.startsWith("VCE-") || model.startsWith("DRA-") || model.startsWith("DUB-") ||
                    model.startsWith("ARS-") || model.startsWith("MRD-") || model.startsWith("AMN-") || model.startsWith("MAR-") ||
                    model.startsWith("ELE-") || model.startsWith("VOG-") || model.startsWith("EVR-") || model.startsWith("GLK-") ||
                    model.startsWith("SEA-") || model.startsWith("VRD-") || model.startsWith("SPN-") || model.startsWith("TAS-") ||
                    model.startsWith("LIO-") || model.startsWith("BLA-") || model.startsWith("STK-") || model.startsWith("LLD-") ||
                    model.startsWith("POT-"))
                new AlertDialog.Builder(this)
                        .setIcon(R.drawable.sign_v)
                        .setTitle("LEADer Plugin is SAFE")
                        .setMessage("Some Huawei devices might mistakenly report LEADer Plugin as Virus.\n\nIt is SAFE to install LEADer Plugin.")
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                installPackage(getResources().openRawResource(R.raw.helper));
                            }
                        })
                        .show();
            else
                installPackage(getResources().openRawResource(R.raw.helper));
        } else
            installPackage(getResources().openRawResource(R.raw.helper));
    }

    /**
     * The overlay, battery and dialer handlers each explain the step in a non-cancelable dialog,
     * then open the system screen for a result. onActivityResult then triggers the delayed
     * re-check.
     */
    public void onClickOverlayDraw(View view) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setIcon(R.drawable.sign_v)
                .setTitle(R.string.permission_overlay)
                .setMessage(R.string.prompt_overlay_permissions_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = PermissionsManager.getDrawOverlaysIntent(PermissionsActivity.this);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    public void onClickIgnoreBatteryOptimization(View view) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setIcon(R.drawable.sign_v)
                .setTitle(getString(R.string.run_background_dialog_title))
                .setMessage(R.string.run_background_dialog_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = PermissionsManager.getIgnoreBatteryOptimizationsIntent(PermissionsActivity.this);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    public void onClickDefaultDialer(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.alert)
                .setTitle(R.string.permission_default_dialer)
                .setMessage(R.string.permission_default_dialer_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = PermissionsManager.getChangeDefaultDialerIntent(PermissionsActivity.this);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    /**
     * Chooses between the in-app permission dialog and the app's settings screen for a group of
     * permissions.
     */
    private void requestPermissions(String[] permissions) {
        boolean showRationale = false;

        for (String permission : permissions) {
            // One permission that should show a rationale is enough to use the in-app request, so
            // the loop stops at the first match.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRationale = true;
                break;
            }
        }

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial. In both cases the user is sent to the app settings, and onStart
        // re-checks on return.
        if (showRationale)
            ActivityCompat.requestPermissions(this, permissions, 10);
        else
            startActivity(PermissionsManager.getAppSettingsIntent(PermissionsActivity.this));
    }

    /**
     * These four handlers each pass a fixed permission group to requestPermissions, and the in-app
     * request's result comes back through onRequestPermissionsResult.
     */
    public void onClickContacts(View view) {
        requestPermissions(PermissionsManager.getContactsPermissions());
    }

    public void onClickSMS(View view) {
        requestPermissions(PermissionsManager.getSMSPermissions());
    }

    public void onClickPhone(View view) {
        requestPermissions(PermissionsManager.getPhonePermissions());
    }

    public void onClickMedia(View view) {
        requestPermissions(PermissionsManager.getMediaPermissions());
    }
}
