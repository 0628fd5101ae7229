package com.tormetia.leader.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.tormetia.leader.managers.Prefs;

/**
 * The app's screens: each one is shown in the locale chosen in the app's settings.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Prefs.getConfigurationContext(newBase));
    }
}
