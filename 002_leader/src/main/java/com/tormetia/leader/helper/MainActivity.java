package com.tormetia.leader.helper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tormetia.leader.common.PermissionsManager;
import com.tormetia.leader.common.Prefs;

public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private static final int REQUEST_CODE_RUN_IN_BACKGROUND = 444;

    private boolean showing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(String.format("%s %s", getString(R.string.helper_app_name), "1.0.7"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkAppPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RUN_IN_BACKGROUND)
        {
            checkAppPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            checkAppPermissions();
        }
    }

    public void checkAppPermissions()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String[] permissionsNotGranted = PermissionsManager.getPermissionsNotGranted(this,
                new String[] { Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.SEND_SMS } );
        if (permissionsNotGranted.length > 0) {
            int permissionsRequests = preferences.getInt("permissionsRequests", 0);
            preferences.edit().putInt("permissionsRequests", permissionsRequests + 1).apply();

            if (permissionsRequests == 0)
            {
                ActivityCompat.requestPermissions(this, permissionsNotGranted,
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            else
            {
                if (!showing) {
                    showing = true;
                    new AlertDialog.Builder(this).setTitle(R.string.permissions)
                            .setMessage(R.string.permissions_warning_message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showing = false;
                                    boolean requestPermissions = false;
                                    for (String permission : permissionsNotGranted)
                                    {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission))
                                        {
                                            requestPermissions = true;
                                            break;
                                        }
                                    }
                                    if (requestPermissions)
                                    {
                                        ActivityCompat.requestPermissions(MainActivity.this, permissionsNotGranted,
                                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                    }
                                    else {
                                        Intent intent = PermissionsManager.getAppSettingsIntent(MainActivity.this);
                                        startActivity(intent);
                                    }
                                }
                            })
                            .show();
                }
            }
        } else {
            ServiceStarter.startServices(this, false);
            if (!PermissionsManager.isIgnoringBatteryOptimizations(this)) {
                final Intent intent = PermissionsManager.getIgnoreBatteryOptimizationsIntent(this);
                if (intent != null) {
                    if (!showing) {
                        showing = true;
                        new AlertDialog.Builder(this).setTitle(getString(R.string.run_background_dialog_title))
                                .setMessage(R.string.run_background_dialog_message)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        showing = false;
                                        startActivityForResult(intent, REQUEST_CODE_RUN_IN_BACKGROUND);
                                    }
                                })
                                .show();
                    }
                }
            }
            else
            {
                boolean firstLaunch = preferences.getBoolean("firstLaunch", true);
                preferences.edit().putBoolean("firstLaunch", false).apply();
                if (firstLaunch)
                {
                    onBackPressed();
                }
            }
        }
    }

    public void onLaunchAppClick(View view) {
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tormetia.leader");
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    public void onPrivacyClick(View view) {
        Intent intent = Prefs.getPrivacyPolicyIntent();
        if (intent.resolveActivity(getPackageManager()) != null)
        {
            startActivity(intent);
        }
    }

}
