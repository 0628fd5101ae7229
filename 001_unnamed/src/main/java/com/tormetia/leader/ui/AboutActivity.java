/*
 * Shows version text and a privacy-policy link, and hides a maintenance menu behind repeated taps
 * on the icon. The menu's Google Drive entries sign out of Google, then start a new sign-in under
 * a request code. onActivityResult then either fetches the current Drive backup and shares it as a
 * file, or runs a Drive restore. The file entries build a local backup and share it, or let the
 * user pick a file that Backup.restoreBackupFile restores. progressBar2 is shown when a Drive flow
 * starts and hidden when its sign-in or Drive call completes or fails.
 */
package com.tormetia.leader.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tormetia.leader.R;
import com.tormetia.leader.common.Prefs;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.utils.Backup;
import com.tormetia.leader.utils.BackupToGoogleDrive;
import com.tormetia.leader.utils.GoogleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends BaseActivity {

    /**
     * Request codes route results in onActivityResult. The two sign-in codes launch the same
     * sign-in intent and differ only in what runs after it.
     */
    private static final int REQUEST_CODE_GOOGLE_DRIVE_LOGIN_SEND = 100;
    private static final int REQUEST_CODE_GOOGLE_DRIVE_LOGIN_RESTORE = 101;
    private static final int REQUEST_CODE_CHOOSE_FILE_TO_RESTORE = 555;

    /**
     * Counts down on each icon tap. The menu opens only on the tap that brings it to exactly zero,
     * the third. Later taps push it below zero, so the menu does not open again in this activity
     * instance.
     */
    private int clicksIcon = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        TextView version = findViewById(R.id.textView26);
        version.setText(getString(R.string.version, "2.8.22", 307));

        TextView locale = findViewById(R.id.textView28);
        locale.setText("useHelper");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked for the sign-in codes. Whether sign-in worked is read from the
        // task GoogleManager builds from the returned intent, and the failure listener below hides
        // the progress bar.
        if (requestCode == REQUEST_CODE_GOOGLE_DRIVE_LOGIN_SEND || requestCode == REQUEST_CODE_GOOGLE_DRIVE_LOGIN_RESTORE)
            GoogleManager.getSignedInAccountFromIntent(data).addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                @Override
                public void onSuccess(GoogleSignInAccount googleSignInAccount) {

                    // A null account ends the flow with only the progress bar hidden.
                    if (googleSignInAccount == null) {
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);
                        return;
                    }

                    if (requestCode == REQUEST_CODE_GOOGLE_DRIVE_LOGIN_SEND) {
                        BackupToGoogleDrive.getCurrentBackup(AboutActivity.this, googleSignInAccount, new BackupToGoogleDrive.OnGetCurrentBackupResult() {
                            @Override
                            public void completed(InputStream inputStream, Exception ex) {
                                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                                // The stream and the error are checked separately, so a callback
                                // that carries both shares the file and also shows the error.
                                if (inputStream != null)
                                    createBackupAndSend(inputStream, "google_drive_backup");
                                if (ex != null)
                                    new androidx.appcompat.app.AlertDialog.Builder(AboutActivity.this)
                                            .setTitle("Error")
                                            .setMessage(ex.getLocalizedMessage())
                                            .show();
                            }
                        });
                    } else if (requestCode == REQUEST_CODE_GOOGLE_DRIVE_LOGIN_RESTORE) {
                        BackupToGoogleDrive.restore(AboutActivity.this, googleSignInAccount, new BackupToGoogleDrive.OnCompleted() {
                            @Override
                            public void completed(Exception ex) {
                                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                                if (ex != null)
                                    new androidx.appcompat.app.AlertDialog.Builder(AboutActivity.this)
                                            .setTitle("Error")
                                            .setMessage(ex.getLocalizedMessage())
                                            .show();
                            }
                        });
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    findViewById(R.id.progressBar2).setVisibility(View.GONE);
                }
            });
        else if (requestCode == REQUEST_CODE_CHOOSE_FILE_TO_RESTORE && resultCode == RESULT_OK) {
            // Both resources close in reverse order when the block exits. An IOException while
            // opening or restoring is only logged; no message is shown.
            try (ParcelFileDescriptor parcelFileDescriptor =
                         getContentResolver().openFileDescriptor(data.getData(), "r");
                 FileInputStream fileInputStream =
                         new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                Backup.restoreBackupFile(this, fileInputStream);
            } catch (IOException ex) {
                Analytics.logException(this, ex);
            }
        }

    }

    public void onPrivacyClick(View view) {

        Intent intent = Prefs.getPrivacyPolicyIntent();
        // resolveActivity prevents a crash when no app can open the policy. The activity finishes
        // whether or not one was started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        finish();

    }

    public void onIconClick(View view) {

        clicksIcon--;

        // Every tap except the one that reaches zero returns here without showing anything.
        if (clicksIcon != 0) return;

        new AlertDialog.Builder(this)
                .setItems(
                        new String[]{
                                "Send Google Drive Backup",
                                "Restore from Google Drive",
                                "Create Backup & Send",
                                "Restore from Backup File",
                                "Disconnect from User",
                                "Factory Reset"
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Indexes follow the order of the labels above, so reordering the
                                // labels requires reordering these cases.
                                switch (i) {
                                    case 0:
                                        sendGoogleDriveBackup();
                                        break;
                                    case 1:
                                        restoreFromGoogleDrive();
                                        break;
                                    case 2:
                                        createBackupAndSend(null, "backup");
                                        break;
                                    case 3:
                                        restore();
                                        break;
                                    case 4:
                                        signout();
                                        break;
                                    case 5:
                                        factoryReset();
                                        break;
                                }
                            }
                        }
                ).show();

    }

    /**
     * Writes either a copy of inputStream or a newly built backup to cache/share/fileName, then
     * offers that file through a send intent. The output stream is closed before the URI is built,
     * so the receiver sees the complete file.
     */
    private void createBackupAndSend(InputStream inputStream, String fileName) {
        try {
            File path = new File(getCacheDir().getAbsolutePath(), "share");
            // The results of mkdirs and createNewFile are ignored. If the file already exists,
            // FileOutputStream truncates it, so each call replaces the earlier share file of the
            // same name.
            path.mkdirs();
            File file = new File(path, fileName);
            file.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                if (inputStream != null) {
                    int n = 0;
                    // Copies in 8 KB chunks until read returns -1. n limits each write to the
                    // bytes actually read, so a short final read of, say, 100 bytes writes only
                    // those 100.
                    byte[] buffer = new byte[8192];
                    while ((n = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        fileOutputStream.write(buffer, 0, n);
                    }
                } else
                    Backup.createBackupFile(this, fileOutputStream);
            }

            // Share implicit
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared for the app whose paths include this cache folder; otherwise getUriForFile
            // throws IllegalArgumentException.
            if (contentUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The file sits in private cache, so the receiving app gets read access only
                // through this grant on the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("application/zip");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Opens the receiving app as its own document task kept out of history, rather
                // than stacking it on this activity.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Verify there are apps to share
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(shareIntent);
                }
            }
        } catch (IOException ex) {
            // A failed write is only logged and nothing is shared.
            Analytics.logException(this, ex);
        }
    }

    /**
     * Confirms first because a restore replaces current data. On yes, it shows the progress bar,
     * signs out of Google and then launches sign-in with the restore code, so sign-in starts
     * without a remembered account.
     */
    private void restoreFromGoogleDrive() {
        new AlertDialog.Builder(AboutActivity.this)
                .setTitle("Restore From Google Drive")
                .setMessage("Current existing data will be deleted!\nAre you sure?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
                        GoogleManager.googleSignOut(AboutActivity.this, new GoogleManager.OnGoogleSignOutCompleted() {
                            @Override
                            public void signOutCompleted(Exception ex) {
                                // The sign-out error is ignored; sign-in starts whether or not
                                // sign-out succeeded.
                                startActivityForResult(
                                        GoogleManager.buildGoogleSignInClient(AboutActivity.this).getSignInIntent(),
                                        REQUEST_CODE_GOOGLE_DRIVE_LOGIN_RESTORE);
                            }
                        });
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Uses the same sign-out-then-sign-in sequence as the restore flow, without a confirmation
     * dialog. The send code makes onActivityResult fetch the Drive backup and share it.
     */
    private void sendGoogleDriveBackup() {
        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
        GoogleManager.googleSignOut(AboutActivity.this, new GoogleManager.OnGoogleSignOutCompleted() {
            @Override
            public void signOutCompleted(Exception ex) {
                startActivityForResult(
                        GoogleManager.buildGoogleSignInClient(AboutActivity.this).getSignInIntent(),
                        REQUEST_CODE_GOOGLE_DRIVE_LOGIN_SEND);
            }
        });
    }

    private void restore() {
        new AlertDialog.Builder(AboutActivity.this)
                .setTitle("Restore")
                .setMessage("Current existing data will be deleted!\nAre you sure?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE_TO_RESTORE);
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    private void signout() {
        // The task returned by signOut is not observed, so this screen gets no signal when
        // sign-out finishes or fails.
        AuthUI.getInstance().signOut(AboutActivity.this);
    }

    private void factoryReset() {
        new AlertDialog.Builder(AboutActivity.this)
                .setTitle("Factory Reset")
                .setMessage("Current existing data will be deleted!\nAre you sure?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs only after the user confirms, with this activity passed as the
                        // context.
                        Backup.factoryReset(AboutActivity.this);
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }
}
