package com.tormetia.leader.utils;

import android.app.Activity;
import android.os.Bundle;


/**
 * On Android O and later a background receiver may not start services; ServiceStarter opens
 * this invisible activity, which starts them from the foreground and closes at once.
 */
public class ServiceStarterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceStarter.startServices(this, false);
        finish();
    }
}
