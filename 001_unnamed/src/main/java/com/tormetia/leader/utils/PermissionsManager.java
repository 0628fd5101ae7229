package com.tormetia.leader.utils;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main app's permission groups (contacts, SMS, phone, media), the default-dialer role and
 * the overlay permission, on top of the checks shared with the helper app.
 */
public class PermissionsManager extends com.tormetia.leader.common.PermissionsManager {

    public static String[] getContactsPermissions() {
        return new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS };
    }

    public static String[] getSMSPermissions() {
        return new String[] { Manifest.permission.SEND_SMS };
    }

    public static String[] getPhonePermissions() {
        return new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG };
    }

    public static String[] getMediaPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[] { Manifest.permission.READ_MEDIA_IMAGES }
                : new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
    }

    public static boolean hasContactsPermissions(Context context) {
        return hasPermissions(context, getContactsPermissions());
    }

    public static boolean hasSMSPermissions(Context context) {
        return hasPermissions(context, getSMSPermissions());
    }

    public static boolean hasPhonePermissions(Context context) {
        return hasPermissions(context, getPhonePermissions());
    }

    public static boolean hasMediaPermissions(Context context) {
        return hasPermissions(context, getMediaPermissions());
    }

    /**
     * The permissions of all the app's groups that are not granted yet.
     */
    public static String[] getPermissionsNotGranted(Context context) {
        List<String> permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(getContactsPermissions()));
        permissions.addAll(Arrays.asList(getSMSPermissions()));
        permissions.addAll(Arrays.asList(getPhonePermissions()));
        permissions.addAll(Arrays.asList(getMediaPermissions()));
        return getPermissionsNotGranted(context, permissions.toArray(new String[0]));
    }

    /**
     * The permissions of a permission request's result that were not granted.
     */
    public static String[] getPermissionsNotGranted(Context context, String[] permissions, int[] grantResults) {
        List<String> notGranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permissions[i]);
            }
        }
        return notGranted.toArray(new String[0]);
    }

    public static boolean isDefaultDialer(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null && TextUtils.equals(telecomManager.getDefaultDialerPackage(), context.getPackageName());
    }

    /**
     * The system request to make this app the default phone app.
     */
    public static Intent getChangeDefaultDialerIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            if (roleManager != null) {
                return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
            }
        }
        return new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.getPackageName());
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static Intent getDrawOverlaysIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }
}
