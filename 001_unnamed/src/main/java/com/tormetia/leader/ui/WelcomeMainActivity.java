/*
 * Entry screen of the welcome flow: it signs the user in and, on success, restores their backup.
 * Sign-in always begins by signing out and then launches the sign-in intent for a result, and
 * onActivityResult branches on success, failure with an error, or cancel. A missing backup object
 * counts as a fresh account, so the analytics user is set, a backup job is scheduled and the
 * questions screen starts. Canceling offers anonymous sign-in as a skip. A single progress-dialog
 * field is shared by every branch, and showProgress keeps at most one dialog on screen.
 */
package com.tormetia.leader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.StorageException;
import com.tormetia.leader.R;
import com.tormetia.leader.common.Prefs;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.service.BackupWorker;
import com.tormetia.leader.utils.Backup;
import com.tormetia.leader.utils.Utils;

public class WelcomeMainActivity extends BaseActivity {
    /**
     * Ties onActivityResult to the request made in startSignIn.
     */
    private static final int REQUEST_CODE_LOGIN = 100;

    /**
     * The one progress dialog on screen, or null; change it only through showProgress.
     */
    private AlertDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome_main);
        TextView textSlogan = findViewById(R.id.textView4);
        textSlogan.setText(getString(R.string.welcome_slogan, getString(R.string.app_name)));

        TextView textDisclaimer = findViewById(R.id.textViewDisclaimer);
        textDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        // The disclaimer string takes the privacy and terms links as its two format arguments;
        // LinkMovementMethod makes the resulting links tappable.
        textDisclaimer.setText(Utils.fromHtml(String.format(getString(R.string.disclaimer), Prefs.getPrivacyPolicyLink(), Prefs.getTermsOfUseLink())));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Only a non-anonymous signed-in user goes straight to the questions; anyone else must
        // sign in or choose to skip from this screen.
        if (user == null || user.isAnonymous()) {
            // Need welcome, can't skip.
        } else {
            startWelcome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LOGIN) {
            // Any earlier progress dialog is closed before the result is handled.
            showProgress(false, null);
            IdpResponse response = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                // Successfully signed in
                showProgress(true, getString(R.string.starting));
                // Restore runs for the newly signed-in account; on success, only the progress
                // dialog is closed here.
                Backup.restore(this, FirebaseAuth.getInstance().getCurrentUser(), new Backup.OnCompleted() {
                    @Override
                    public void completed(final Exception e) {
                        if (e == null) {
                            showProgress(false, null);
                        } else {
                            // A storage object-not-found error means the account has no backup to
                            // restore, so it is treated as a new user: the analytics identity is
                            // set, the backup worker is scheduled, and the questions screen
                            // starts.
                            if (e instanceof StorageException && ((StorageException) e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
                                Analytics.setUser(WelcomeMainActivity.this, FirebaseAuth.getInstance().getCurrentUser());
                                BackupWorker.schedule(WelcomeMainActivity.this, true);
                                startWelcome();
                            } else {
                                Analytics.logException(WelcomeMainActivity.this, e);
                                // Other restore errors are logged, and the user is signed out
                                // before the dialog appears, so trying again starts from a
                                // signed-out state.
                                AuthUI.getInstance()
                                        .signOut(WelcomeMainActivity.this)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                showProgress(false, null);

                                                new AlertDialog.Builder(WelcomeMainActivity.this)
                                                        .setTitle(R.string.backup_restore_failed)
                                                        .setMessage(e.getLocalizedMessage())
                                                        .setPositiveButton(R.string.backup_restore_try_again, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startSignIn();
                                                            }
                                                        })
                                                        .setNeutralButton(android.R.string.cancel, null)
                                                        .show();
                                            }
                                        });
                            }
                        }
                    }
                });
            } else {
                // Sign in failed. If response is null the user canceled the
                // sign-in flow using the back button. Otherwise check
                // response.getError().getErrorCode() and handle the error.

                String title;
                String message;
                // A non-null response carries the sign-in error; the message reads as "Error
                // <code>: <text>", with a no-internet hint appended only for the no-network code.
                if (response != null) {
                    FirebaseUiException exception = response.getError();
                    Analytics.logException(this, exception);

                    title = getString(R.string.signin_failed);
                    message = "Error " + exception.getErrorCode() + ": " + exception.getLocalizedMessage();
                    if (exception.getErrorCode() == ErrorCodes.NO_NETWORK) {
                        message += "\n\n" + getString(R.string.signin_no_internet_message);
                    }
                } else {
                    // A null response means the user backed out of the sign-in screen, so an
                    // invitation to sign in is shown instead of an error.
                    title = getString(R.string.get_the_most_of_app);
                    message = getString(R.string.skip_signin_message);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.signin, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startSignIn();
                            }
                        });

                // The skip button is offered only after a cancel, not after an error.
                if (response == null) {
                    builder.setNeutralButton(R.string.skip_signin, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress(true, getString(R.string.starting));
                            // Skipping signs in anonymously. On success the analytics user is set
                            // and the flow continues; on failure the error is shown with a retry
                            // that restarts sign-in.
                            FirebaseAuth.getInstance()
                                    .signInAnonymously()
                                    .addOnCompleteListener(WelcomeMainActivity.this, new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<AuthResult> task) {
                                            showProgress(false, null);

                                            if (task.isSuccessful()) {
                                                Analytics.setUser(WelcomeMainActivity.this, FirebaseAuth.getInstance().getCurrentUser());
                                                startWelcome();
                                            } else {
                                                new AlertDialog.Builder(WelcomeMainActivity.this)
                                                        .setMessage(task.getException().getLocalizedMessage())
                                                        .setPositiveButton(R.string.backup_restore_try_again, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                startSignIn();
                                                            }
                                                        })
                                                        .setNeutralButton(android.R.string.cancel, null)
                                                        .show();
                                            }
                                        }
                                    });
                        }
                    });
                }
                builder.show();
            }
        }
    }

    /**
     * Sign-out runs first, and the sign-in intent is launched only from its completion listener,
     * so the two never overlap.
     */
    private void startSignIn() {
        showProgress(true, getString(R.string.signing_in));
        AuthUI.getInstance()
                .signOut(this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        startActivityForResult(Backup.getSignInIntent(WelcomeMainActivity.this), REQUEST_CODE_LOGIN);
                    }
                });
    }

    /**
     * Back is swallowed, so this screen can be left only by signing in or skipping.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }

    /**
     * Any progress dialog is closed before leaving; this activity itself is not finished.
     */
    private void startWelcome() {
        showProgress(false, null);
        startActivity(new Intent(this, WelcomeQuestionsActivity.class));
    }

    /**
     * Takes a View so it can serve as a click handler; it simply begins sign-in.
     */
    public void onButtonClick(View view) {
        startSignIn();
    }

    /**
     * Called by the final welcome screen: it marks the welcome complete, then opens MainActivity
     * on the customers tab.
     */
    public static void finishWelcome(Context context) {
        com.tormetia.leader.managers.Prefs.setWelcomeComplete(context, true);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("navigate", R.id.navigationCustomers);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP closes any activities stacked
        // above an existing MainActivity instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void showProgress(final boolean visible, String message) {
        // Showing while a dialog is up first dismisses the old one by recursion, so at most one is
        // open; hiding with none open does nothing.
        if (visible) {
            if (mProgressDialog != null) {
                showProgress(false, null);
            }
            mProgressDialog = Utils.createProgressDialog(this, message, null);
            mProgressDialog.show();
        } else {
            if (mProgressDialog == null) {
                return;
            }
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
