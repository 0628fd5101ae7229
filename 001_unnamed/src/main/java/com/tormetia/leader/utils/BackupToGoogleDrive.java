package com.tormetia.leader.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The backup the app keeps in the signed-in user's Google Drive app folder, read through the
 * Drive REST API with the account's OAuth token (scope drive.appdata, requested at sign-in).
 * Callbacks run on the main thread.
 */
public class BackupToGoogleDrive {

    private static final String BACKUP_FILE_NAME = "leader_backup.zip";
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/drive.appdata";
    private static final String FILES_URL = "https://www.googleapis.com/drive/v3/files";

    public interface OnGetCurrentBackupResult {
        void completed(InputStream inputStream, Exception ex);
    }

    public interface OnCompleted {
        void completed(Exception ex);
    }

    /**
     * Downloads the current backup; the stream holds its whole content.
     */
    public static void getCurrentBackup(final Context context, final GoogleSignInAccount account, final OnGetCurrentBackupResult result) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                Exception error = null;
                try {
                    stream = new ByteArrayInputStream(download(context, account));
                } catch (Exception e) {
                    error = e;
                }
                final InputStream finalStream = stream;
                final Exception finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        result.completed(finalStream, finalError);
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads the current backup and restores the app's data from it.
     */
    public static void restore(final Context context, final GoogleSignInAccount account, final OnCompleted completed) {
        getCurrentBackup(context, account, new OnGetCurrentBackupResult() {
            @Override
            public void completed(InputStream inputStream, Exception ex) {
                if (inputStream != null) {
                    try {
                        Backup.restoreBackupFile(context, inputStream);
                    } catch (Exception e) {
                        ex = e;
                    }
                }
                completed.completed(ex);
            }
        });
    }

    private static byte[] download(Context context, GoogleSignInAccount account) throws Exception {
        if (account.getAccount() == null)
            throw new IllegalStateException("No Google account");
        String token = GoogleAuthUtil.getToken(context, account.getAccount(), SCOPE);
        String query = URLEncoder.encode("name = '" + BACKUP_FILE_NAME + "'", "UTF-8");
        JSONObject list = new JSONObject(new String(get(FILES_URL + "?spaces=appDataFolder&orderBy=modifiedTime%20desc&q=" + query, token), "UTF-8"));
        JSONArray files = list.optJSONArray("files");
        if (files == null || files.length() == 0)
            throw new FileNotFoundException("No backup on Google Drive");
        return get(FILES_URL + "/" + files.getJSONObject(0).getString("id") + "?alt=media", token);
    }

    private static byte[] get(String url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("Google Drive: " + connection.getResponseCode() + " " + connection.getResponseMessage());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
