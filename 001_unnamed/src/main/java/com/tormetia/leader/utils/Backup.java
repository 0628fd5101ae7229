/*
 * Backs up and restores the app's SQLite database files and shared preferences through Firebase
 * Storage, under one object per signed-in user at users/<uid>/backup. createBackupFile zips every
 * file in the database directory whose name starts with leader.sqlite, plus a Java-serialized
 * preferences map and a JSON user-info entry. restoreBackupFile reverses this, then reschedules
 * backups and reminders and relaunches the app. backup and restore stage the archive in a cache
 * file named backup and have two modes: with a null callback they block on Tasks.await and return
 * the exception, otherwise they return null at once and report through the callback. factoryReset
 * deletes the same local data and signs out.
 */
package com.tormetia.leader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.NotificationsManager;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.service.BackupWorker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class Backup {

    /**
     * Chunk size, 8 KiB, for copying file and entry bytes.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Every backup for a user writes to this same path, so an upload replaces the previous backup.
     */
    private static StorageReference getStorageReference(FirebaseUser user) {
        return FirebaseStorage.getInstance().getReference().child("users").child(user.getUid()).child("backup");
    }

    /**
     * Google is the only provider; anonymous auto-upgrade lets an anonymous Firebase user be
     * upgraded to the signed-in account.
     */
    public static Intent getSignInIntent(Context context) {

        return AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers())
                .setTosAndPrivacyPolicyUrls(Prefs.getTermsOfUseLink(), Prefs.getPrivacyPolicyLink())
                .enableAnonymousUsersAutoUpgrade()
                .build();
    }

    public static List<AuthUI.IdpConfig> providers() {
        return Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build());
    }

    public interface OnBackupMetadataResult {
        void backupMetadataResult(StorageMetadata metadata, Exception exception);
    }

    /**
     * With a null callback it blocks (Tasks.await must not run on the main thread) and returns the
     * metadata, or null if the object is missing or the call failed. With a callback it returns
     * null immediately, and the callback gets either metadata or an exception, never both.
     */
    public static StorageMetadata getBackupMetadata(final Context context, FirebaseUser user, final OnBackupMetadataResult onBackupMetadataResult) {

        Task<StorageMetadata> metadataTask = getStorageReference(user).getMetadata();

        if (onBackupMetadataResult == null) {
            try {
                Tasks.await(metadataTask);
            }
            catch (Exception e) {
                Analytics.logException(context, e);
            }
            if (metadataTask.getException() != null) {
                Analytics.logException(context, metadataTask.getException());
            }

            return metadataTask.isSuccessful() ? metadataTask.getResult() : null;
        }

        metadataTask.addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
            @Override
            public void onSuccess(StorageMetadata storageMetadata) {
                onBackupMetadataResult.backupMetadataResult(storageMetadata, null);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Analytics.logException(context, exception);
                onBackupMetadataResult.backupMetadataResult(null, exception);
            }
        });

        return null;
    }

    public interface OnCompleted {
        void completed(Exception exception);
    }

    /**
     * Returns an exception only in blocking mode; in callback mode it always returns null and
     * errors go to the callback. The temp file is deleted in a finally once a download succeeds,
     * whether or not parsing worked.
     */
    public static Exception restore(final Context context, final FirebaseUser user, final OnCompleted completed) {
        final File backupFile;

        try {
            File tempDir = new File(context.getCacheDir().getAbsolutePath(), "");
            tempDir.mkdirs();

            backupFile = new File(tempDir, "backup");
            backupFile.createNewFile();
        } catch (IOException e) {
            Analytics.logException(context, e);
            if (completed != null) {
                completed.completed(e);
                return null;
            }
            else {
                return e;
            }
        }

        Task<FileDownloadTask.TaskSnapshot> downloadTask = getStorageReference(user).getFile(backupFile);

        if (completed == null) {
            try {
                Tasks.await(downloadTask);
            }
            catch (Exception e) {
                Analytics.logException(context, e);
            }

            if (downloadTask.getException() != null) {
                Analytics.logException(context, downloadTask.getException());
                return downloadTask.getException();
            }

            // IOExceptions that restoreBackupFile rethrows unchecked through sneakyThrow are still
            // caught here, because catch matches the runtime type.
            try {
                FileInputStream fis = new FileInputStream(backupFile);
                restoreBackupFile(context, fis);
                fis.close();
            }
            catch (IOException e) {
                Analytics.logException(context, e);
                return e;
            }
            finally {
                backupFile.delete();
            }

            return null;
        }

        downloadTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                try {
                    FileInputStream fis = new FileInputStream(backupFile);
                    restoreBackupFile(context, fis);
                    fis.close();
                }
                catch (IOException e) {
                    Analytics.logException(context, e);
                    completed.completed(e);
                    return;
                }
                finally {
                    backupFile.delete();
                }

                completed.completed(null);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Analytics.logException(context, exception);
                completed.completed(exception);
            }
        });

        return null;
    }

    /**
     * The zip is always built synchronously first; only the upload differs between the blocking
     * and callback modes. In blocking mode the return value is the upload exception, or null on
     * success.
     */
    public static Exception backup(final Context context, FirebaseUser user, final OnCompleted completed) {
        File backupFile = null;

        try {
            File tempDir = new File(context.getCacheDir().getAbsolutePath(), "");
            tempDir.mkdirs();

            backupFile = new File(tempDir, "backup");
            backupFile.createNewFile();

            // createBackupFile closes the stream it is given via its ZipOutputStream, so the flush
            // and close here act on an already-closed stream.
            FileOutputStream fos = new FileOutputStream(backupFile);
            createBackupFile(context, fos);

            fos.flush();
            fos.close();
        }
        catch (IOException e) {
            Analytics.logException(context, e);

            if (backupFile != null) {
                backupFile.delete();
            }
            if (completed != null) {
                completed.completed(e);
                return null;
            }
            else {
                return e;
            }
        }

        // The uploaded object gets the zip content type, matching what createBackupFile writes.
        StorageMetadata metadata = new StorageMetadata.Builder().setContentType("application/zip").build();
        UploadTask uploadTask = getStorageReference(user).putFile(Uri.fromFile(backupFile), metadata);

        if (completed == null) {
            try {
                Tasks.await(uploadTask);
            }
            catch (Exception e) {
                Analytics.logException(context, e);
            }

            backupFile.delete();

            if (uploadTask.getException() != null) {
                Analytics.logException(context, uploadTask.getException());
            }
            return uploadTask.getException();
        }

        // Copied into a final variable so the listeners below can use it; backupFile itself is
        // assigned more than once.
        final File finalBackupFile = backupFile;
        uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot snapshot) {
            }
        }).addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onPaused(UploadTask.TaskSnapshot taskSnapshot) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                finalBackupFile.delete();
                Analytics.logException(context, exception);
                completed.completed(exception);
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                finalBackupFile.delete();
                completed.completed(null);
            }
        });

        return null;
    }

    /**
     * Writes a zip to output with one entry per database file (named by its bare file name), then
     * "preferences" and "user". The prefix match picks up the main file and sidecars such as
     * leader.sqlite-journal or leader.sqlite-wal. Closing zout in the finally also closes the
     * caller's stream. IOExceptions escape unchecked with their original type.
     */
    public static void createBackupFile(Context context, OutputStream output) {
        ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(output));
        BufferedInputStream origin = null;

        try {
            File dbFile = context.getDatabasePath("leader.sqlite");
            File dbDir = new File(dbFile.getParent());

            // close the database
            DbHelper.getInstance(context).close();

            for (File file : dbDir.listFiles()) {
                if (file.isDirectory())
                    continue;
                if (file.getName().startsWith(dbFile.getName())) {

                    byte data[] = new byte[BUFFER_SIZE];
                    FileInputStream fi = new FileInputStream(file);
                    origin = new BufferedInputStream(fi, BUFFER_SIZE);

                    ZipEntry entry = new ZipEntry(file.getName());
                    zout.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        zout.write(data, 0, count);
                    }
                    origin.close();
                }
            }

            // add the preferences
            ZipEntry entry = new ZipEntry("preferences");
            zout.putNextEntry(entry);
            // The ObjectOutputStream writes straight into the current entry and is not closed,
            // because closing it would close zout; restoreBackupFile reads this map back with
            // ObjectInputStream.
            ObjectOutputStream objectOutput = new ObjectOutputStream(zout);
            objectOutput.writeObject(Prefs.getSharedPreferences(context).getAll());
            objectOutput.flush();

            // add the user info
            entry = new ZipEntry("user");
            zout.putNextEntry(entry);
            // The writer is flushed, not closed, so its buffered characters reach the "user" entry
            // without closing zout.
            OutputStreamWriter writer = new OutputStreamWriter(zout);
            writer.write(new JSONObject(Prefs.createUserInfoMap(context)).toString());
            writer.flush();

            zout.flush();
        }
        catch (FileNotFoundException e) {
            Analytics.logException(context, e);
            throw sneakyThrow(e);
        }
        catch (IOException e) {
            // passed on to the caller without declaring it
            throw sneakyThrow(e);
        }
        finally {
            // origin is closed again here for the case where the copy loop threw before its own
            // close.
            try {
                zout.close();
                if (origin != null) {
                    origin.close();
                }
            }
            catch (IOException e) {
                Analytics.logException(context, e);
                // a failed close is passed on to the caller
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Every leader.sqlite* file is deleted before the archive is read, so the database files from
     * the archive replace the old ones completely. Entries are matched by name: database-prefixed
     * names are written back into the database directory, "preferences" replaces the shared
     * preferences, and any other entry, such as "user", is skipped. The finally block runs whether
     * or not the restore worked.
     */
    public static void restoreBackupFile(Context context, InputStream input) {

        // close the database
        DbHelper.getInstance(context).close();

        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(input));
        try {

            File dbFile = context.getDatabasePath("leader.sqlite");
            File dbDir = new File(dbFile.getParent());

            // first delete the existing database
            for (File file : dbDir.listFiles()) {
                if (file.isDirectory())
                    continue;
                if (file.getName().startsWith(dbFile.getName())) {
                    file.delete();
                }
            }

            byte[] bytes = new byte[BUFFER_SIZE];

            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // The target file is resolved against the database directory by the entry's name.
                File file = new File(dbDir, entry.getName());
                if (entry.isDirectory())
                    continue;

                if (entry.getName().startsWith(dbFile.getName())) {

                    FileOutputStream fout = new FileOutputStream(file);
                    try {

                        int size;
                        // zin.read returns -1 at the end of the current entry, so this loop copies
                        // exactly one entry.
                        while ((size = zin.read(bytes)) != -1) {
                            fout.write(bytes, 0, size);
                        }
                    }
                    finally {
                        fout.close();
                    }
                }
                else if (entry.getName().equals("preferences")) {
                    ObjectInputStream objectInputStream = new ObjectInputStream(zin);
                    try {
                        // Preferences are cleared before the map is read, so a read failure below
                        // leaves them empty. Values put afterwards go through the same editor and
                        // are saved by the second apply.
                        SharedPreferences.Editor editor = Prefs.getSharedPreferences(context).edit();
                        editor.clear().apply();

                        Map<String, ?> map = (Map<String, ?>) objectInputStream.readObject();
                        // Each value is restored by its runtime type; values of other types are
                        // dropped, and any Set is taken as a String set.
                        for (String key : map.keySet()) {
                            Object o = map.get(key);
                            if (o instanceof String) {
                                editor.putString(key, (String) o);
                            }
                            else if (o instanceof Long) {
                                editor.putLong(key, (Long) o);
                            }
                            else if (o instanceof Integer) {
                                editor.putInt(key, (Integer) o);
                            }
                            else if (o instanceof Float) {
                                editor.putFloat(key, (Float) o);
                            }
                            else if (o instanceof Boolean) {
                                editor.putBoolean(key, (Boolean) o);
                            }
                            else if (o instanceof Set<?>) {
                                editor.putStringSet(key, (Set<String>) o);
                            }
                        }
                        editor.apply();
                    }
                    catch (ClassNotFoundException e) {
                        Analytics.logException(context, e);
                    }
                }
            }
        }
        catch (IOException e) {
            // Rethrown unchecked, after which the finally block still reschedules and restarts.
            Analytics.logException(context, e);
            throw sneakyThrow(e);
        }
        finally {
            try {
                zin.close();
            }
            catch (IOException e) {
                Analytics.logException(context, e);
            }

            // reset the permission request counter
            Prefs.getSharedPreferences(context).edit().remove("requestAppPermissionsCount").apply();
            // Points analytics at whichever Firebase user is signed in now.
            Analytics.setUser(context, FirebaseAuth.getInstance().getCurrentUser());

            // enable the auto backups
            BackupWorker.schedule(context, true);

            NotificationsManager.removeAllReminders(context);
            // Existing reminders are removed first and then rebuilt from the restored data.
            NotificationsManager.rescheduleAllReminders(context);

            // restart the app
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Deletes the same database files as restoreBackupFile, clears preferences, clears the
     * analytics user, turns off automatic backups and removes reminders. It then signs out and
     * relaunches the app only once sign-out completes; onComplete fires on both success and
     * failure.
     */
    public static void factoryReset(final Context context) {

        DbHelper.getInstance(context).close();

        File dbFile = context.getDatabasePath("leader.sqlite");
        File dbDir = new File(dbFile.getParent());

        // first delete the existing database
        for (File file : dbDir.listFiles()) {
            if (file.isDirectory())
                continue;
            if (file.getName().startsWith(dbFile.getName())) {
                file.delete();
            }
        }

        Prefs.getSharedPreferences(context).edit().clear().apply();
        Analytics.setUser(context, null);

        // disable the auto backups
        BackupWorker.schedule(context, false);

        NotificationsManager.removeAllReminders(context);

        AuthUI.getInstance().signOut(context).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // restart the app
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Throws any Throwable, including checked ones, without a throws clause: the cast to T is
     * erased at runtime, and T is inferred as RuntimeException at the call sites. The
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler treats
     * that path as ending; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
