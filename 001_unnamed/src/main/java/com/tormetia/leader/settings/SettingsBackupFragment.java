/*
 * Backs the backup settings screen, where the user signs in with FirebaseUI, backs up or restores
 * by hand, picks the transfer network and turns automatic backup on or off. onStart and each
 * finished action reread the user and call updateView, which resets the labels and, when asked,
 * fetches the remote backup metadata. After a first sign-in, that metadata decides between
 * offering a restore and enabling auto backup. Overlapping operations share one progress dialog
 * through the mShow counter, and every click handler does nothing while that counter is above
 * zero.
 */
package com.tormetia.leader.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.service.BackupWorker;
import com.tormetia.leader.utils.Backup;
import com.tormetia.leader.utils.MessageDialog;
import com.tormetia.leader.utils.Utils;

public class SettingsBackupFragment extends Fragment {

    /**
     * Matches the FirebaseUI sign-in result in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 100;

    /**
     * Intent extra; when it is true on a fresh creation, the fragment opens the account flow right
     * away.
     */
    public static final String OPEN_ACCOUNT = "openAccount";

    /**
     * Number of operations in progress: each showProgress(true) adds one and each
     * showProgress(false) takes one away, so every start must be paired with exactly one end.
     */
    private int mShow = 0;
    /**
     * Cached current user, reread in onStart and after the sign-in result, and cleared after the
     * sign-out that follows a failed restore.
     */
    private FirebaseUser mUser;
    /**
     * The single progress dialog shared by all overlapping operations; it is non-null only while
     * mShow is above zero.
     */
    private AlertDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_backup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.buttonBackup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackupClick();
            }
        });

        view.findViewById(R.id.buttonRestore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestoreClick();
            }
        });

        view.findViewById(R.id.layoutAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAccountClick();
            }
        });

        view.findViewById(R.id.layoutBackupVia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackupViaClick();
            }

        });

        view.findViewById(R.id.layoutAutoBackup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAutoBackupClick();
            }
        });

        // The null check keeps a recreated fragment from reopening sign-in. mUser is set here
        // because onStart has not run yet and onAccountClick reads it.
        if (savedInstanceState == null && getActivity().getIntent().getBooleanExtra(OPEN_ACCOUNT, false)) {
            mUser = FirebaseAuth.getInstance().getCurrentUser();
            onAccountClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rereading on every start keeps the screen in step with the account after returning from
        // other screens.
        mUser = FirebaseAuth.getInstance().getCurrentUser();
        updateView(false, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result with a null response skips error reporting and only refreshes the view.
        if (requestCode == REQUEST_CODE_LOGIN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);
            mUser = FirebaseAuth.getInstance().getCurrentUser();

            if (resultCode == Activity.RESULT_OK) {
                Analytics.setUser(getActivity(), FirebaseAuth.getInstance().getCurrentUser());

                // Auto backup is cancelled first so the worker cannot upload before the
                // found-backup prompt in updateView has let the user choose to restore; it is
                // re-enabled there.
                BackupWorker.schedule(getActivity(), false);

                Analytics.logEvent(getActivity(), "Settings Backup Sign In Success");
            } else if (response != null) {
                showIfError(getActivity(), response.getError());

                // This branch relies on response.getError() being non-null for a failed non-OK
                // response.
                Analytics.logEvent(getActivity(), "Settings Backup Sign In Failure", Analytics.eventParams("Reason", response.getError().getMessage()));
            }

            // updateView runs before the matching showProgress(false) for showSignIn. A metadata
            // fetch then raises mShow from 1 to 2 and the decrement brings it back to 1, so the
            // dialog stays open without flickering until the fetch callback.
            updateView(true, true);
            showProgress(false, null);
        }
    }

    private void showSignIn() {
        // The count raised here is lowered in onActivityResult when the sign-in screen returns.
        showProgress(true, null);
        Analytics.logEvent(getActivity(), "Settings Backup Sign In Start");
        startActivityForResult(Backup.getSignInIntent(getActivity()), REQUEST_CODE_LOGIN);
    }

    /**
     * firstLogin turns on the found-backup prompt or, with no backup, enables auto backup.
     * refreshMetadata clears the size and last-backup labels and fetches fresh metadata; with
     * false, only the account, network and auto-backup labels are redrawn.
     */
    private void updateView(final boolean firstLogin, boolean refreshMetadata) {
        final TextView textViewTotalSize = getView().findViewById(R.id.textViewTotalSize);
        final TextView textViewLastBackup = getView().findViewById(R.id.textViewLastBackup);
        final TextView textViewAccount = getView().findViewById(R.id.textViewAccount);
        final TextView textViewAutoBackup = getView().findViewById(R.id.textViewAutoBackup);
        final TextView textViewBackupVia = getView().findViewById(R.id.textViewBackupVia);

        textViewAccount.setText("--");
        textViewBackupVia.setText("--");
        textViewAutoBackup.setText(BackupWorker.isScheduled(getActivity()) ? R.string.backup_auto_on : R.string.backup_auto_off);

        if (refreshMetadata) {
            textViewTotalSize.setText(getString(R.string.backup_size, "--"));
            textViewLastBackup.setText(getString(R.string.backup_last, "--"));
        }

        // Anonymous users are treated as signed out, so only the account row is shown and the
        // backup settings stay hidden.
        if (mUser == null || mUser.isAnonymous()) {
            textViewAccount.setText(R.string.backup_account_tap_to_set);
            getView().findViewById(R.id.layoutAccount).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.layoutBackupSettings).setVisibility(View.GONE);
        } else {
            textViewAccount.setText(mUser.getEmail());
            getView().findViewById(R.id.layoutAccount).setVisibility(View.GONE);
            getView().findViewById(R.id.layoutBackupSettings).setVisibility(View.VISIBLE);

            switch (Prefs.getBackupTransferNetwork(getActivity())) {
                case ANY:
                    textViewBackupVia.setText(R.string.backup_via_any_network);
                    break;
                case WIFI_ONLY:
                    textViewBackupVia.setText(R.string.backup_via_wifi_only);
                    break;
            }

            if (refreshMetadata) {
                showProgress(true, null);
                // The showProgress(true) above is balanced at the start of this callback, before
                // any dialog opens.
                Backup.getBackupMetadata(getActivity(), mUser, new Backup.OnBackupMetadataResult() {
                    @Override
                    public void backupMetadataResult(StorageMetadata backup, Exception ex) {
                        // The result can arrive after the fragment has left its activity, when
                        // getActivity() and getString would fail.
                        if (!isAdded()) {
                            return;
                        }

                        // a missing backup object is not reported as an error
                        if (!(ex instanceof StorageException && ((StorageException) ex).getErrorCode() == -13010)) {
                            showIfError(getActivity(), ex);
                        }
                        showProgress(false, null);

                        if (backup != null) {
                            // Bytes become KB, and then MB above 1024 KB: 3,670,016 bytes gives
                            // 3584 KB, then 3.5 MB, shown as "3.50MB", while 512 bytes shows as
                            // "0.50KB".
                            double size = (double) backup.getSizeBytes() / 1024;
                            String sizeUnit = "KB";

                            if (size > 1024) {
                                size = size / 1024;
                                sizeUnit = "MB";
                            }
                            // Formatting with the app locale keeps the decimal separator
                            // consistent with the chosen language.
                            final String sizeText = String.format(Prefs.getAppLocale(getActivity()), "%.2f%s", size, sizeUnit);
                            textViewTotalSize.setText(getString(R.string.backup_size, sizeText));

                            // Times are given to the minute, and creation times older than two
                            // days are shown as an absolute date rather than a relative phrase.
                            final String relativeDate = DateUtils.getRelativeDateTimeString(getActivity(), backup.getCreationTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS * 2, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                            textViewLastBackup.setText(getString(R.string.backup_last, relativeDate));

                            if (firstLogin) {
                                // The dialog has no cancel button and cannot be dismissed, so the
                                // user must choose either restore or ignore, and each path settles
                                // the auto-backup state.
                                MessageDialog md = new MessageDialog(getActivity(), false)
                                        .setTitle(getString(R.string.backup_found_backup_title))
                                        .setMessage(getString(R.string.backup_found_backup_message, sizeText, relativeDate))
                                        .setCancelable(false)
                                        .setHasCancelButton(false)
                                        .addActionButton(getString(R.string.backup_found_backup_action_restore), MessageDialog.ActionButtonType.NORMAL, new Runnable() {
                                            @Override
                                            public void run() {
                                                // This count is lowered in both outcomes below:
                                                // directly on success, or after sign-out on failure.
                                                showProgress(true, getString(R.string.restore_wait_title));
                                                Backup.restore(getActivity(), mUser, new Backup.OnCompleted() {
                                                    @Override
                                                    public void completed(Exception ex) {
                                                        if (!isAdded()) {
                                                            return;
                                                        }
                                                        if (ex == null) {
                                                            showProgress(false, null);
                                                            // Closing the activity after a successful restore
                                                            // means no screen keeps showing data from before the
                                                            // restore.
                                                            getActivity().finish();
                                                        } else {
                                                            // A failed restore signs the user out, so the
                                                            // account row returns and nothing gets backed up
                                                            // over the existing remote copy. Because mUser is
                                                            // null, the updateView call starts no fetch, and
                                                            // only the showProgress(false) below changes the
                                                            // count.
                                                            AuthUI.getInstance().signOut(getActivity()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {
                                                                    mUser = null;
                                                                    updateView(false, true);
                                                                    showProgress(false, null);
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }
                                        })
                                        .addActionButton(getString(R.string.backup_found_backup_action_ignore), MessageDialog.ActionButtonType.NORMAL, new Runnable() {
                                            @Override
                                            public void run() {
                                                // Ignoring keeps the remote backup as it is and
                                                // turns on the daily upload, which will replace it
                                                // later.
                                                BackupWorker.schedule(getActivity(), true);
                                                textViewAutoBackup.setText(R.string.backup_auto_on);
                                            }
                                        });
                                md.show();
                            }
                        } else {
                            if (firstLogin) {
                                // With no remote backup there is nothing to restore, so auto
                                // backup is enabled at once after a first sign-in.
                                BackupWorker.schedule(getActivity(), true);
                                textViewAutoBackup.setText(R.string.backup_auto_on);
                            }
                            textViewTotalSize.setText(getString(R.string.backup_size, "--"));
                            textViewLastBackup.setText(getString(R.string.backup_last, "--"));
                        }
                    }
                });
            }
        }
    }

    private void onAccountClick() {
        // Every click handler returns early while an operation is running, so actions never
        // overlap.
        if (mShow > 0) {
            return;
        }

        if (mUser == null || mUser.isAnonymous()) {
            showSignIn();
        } else {
            // A signed-in user must confirm before switching accounts. After sign-out, auto backup
            // is cancelled and sign-in reopens; that sign-in path then decides about any backup
            // found on the new account.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.backup_change_account_message2)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthUI.getInstance().signOut(getActivity()).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    BackupWorker.schedule(getActivity(), false);
                                    showSignIn();
                                }
                            });
                        }
                    })
                    .setNeutralButton(android.R.string.cancel, null)
                    .show();
        }
    }

    private void onBackupViaClick() {
        if (mShow > 0) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.backup_via)
                .setItems(new String[]{
                        getString(R.string.backup_via_wifi_only),
                        getString(R.string.backup_via_any_network)
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item index 0 is Wi-Fi only and index 1 is any network, matching the
                        // order of the items array.
                        Prefs.setBackupTransferNetwork(getActivity(), which == 0 ? Prefs.TransferPreference.WIFI_ONLY : Prefs.TransferPreference.ANY);
                        // Only the labels are redrawn; no metadata is fetched.
                        updateView(false, false);
                    }
                })
                .show();
    }

    private void onAutoBackupClick() {
        if (mShow > 0) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.backup_auto_backup)
                .setItems(new String[]{
                        getString(R.string.backup_auto_off),
                        getString(R.string.backup_auto_on)
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 1 is the "on" item. Index 0 passes false, which cancels the unique
                        // work.
                        BackupWorker.schedule(getActivity(), which == 1);
                        updateView(false, false);
                    }
                })
                .show();
    }

    private void onBackupClick() {
        if (mShow > 0) {
            return;
        }

        // Without a signed-in, non-anonymous user the tap is ignored without any message.
        if (mUser == null || mUser.isAnonymous()) {
            return;
        }

        showProgress(true, null);
        Backup.backup(getActivity(), mUser, new Backup.OnCompleted() {
            @Override
            public void completed(Exception ex) {
                if (!isAdded()) {
                    return;
                }
                // showIfError does nothing when ex is null, so success passes straight on to the
                // refresh.
                showIfError(getActivity(), ex);

                showProgress(false, null);
                // Refetching metadata shows the new size and time. This starts its own progress
                // count right after the backup's count has been released.
                updateView(false, true);
            }
        });
    }

    private void onRestoreClick() {
        if (mShow > 0) {
            return;
        }

        if (mUser == null || mUser.isAnonymous()) {
            return;
        }

        showProgress(true, null);
        // Unlike the restore offered after first sign-in, this path neither refreshes the view nor
        // closes the activity when it succeeds.
        Backup.restore(getActivity(), mUser, new Backup.OnCompleted() {
            @Override
            public void completed(Exception ex) {
                if (!isAdded()) {
                    return;
                }
                showIfError(getActivity(), ex);

                showProgress(false, null);
            }
        });
    }

    /**
     * A dialog is created only when the count goes above zero with no dialog open, so only the
     * first caller's message is shown. The counts 0→1 create the dialog, 1→2 and 2→1 leave it
     * alone, and 1→0 dismisses it.
     */
    private void showProgress(boolean show, String message) {
        mShow += (show ? 1 : -1);

        if (mShow > 0) {
            if (mProgressDialog != null) {
                return;
            }
            mProgressDialog = Utils.createProgressDialog(getActivity(), message, null);
            mProgressDialog.show();
        } else {
            if (mProgressDialog == null) {
                return;
            }
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // The backup button is enabled only when no operation is counted.
        getView().findViewById(R.id.buttonBackup).setEnabled(mShow == 0);
    }

    /**
     * Logs the exception and shows its localized message in a dialog; a null ex shows nothing.
     * FirebaseUI and Storage exceptions also get their error code in the title, and FirebaseUI
     * code 5 appends the anonym_upgrade_conflict_message string to the message.
     */
    public static void showIfError(Context context, Exception ex) {
        if (ex != null) {
            Analytics.logException(context, ex);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(ex.getLocalizedMessage())
                    .setNeutralButton(android.R.string.ok, null);

            if (ex instanceof FirebaseUiException) {
                int errorCode = ((FirebaseUiException) ex).getErrorCode();
                builder.setTitle("Error " + errorCode);
                if (errorCode == 5) {
                    builder.setMessage(ex.getLocalizedMessage() + "\n\n" + context.getString(R.string.anonym_upgrade_conflict_message));
                }
            } else if (ex instanceof StorageException) {
                builder.setTitle("Error " + ((StorageException) ex).getErrorCode());
            }

            builder.show();
        }
    }
}
