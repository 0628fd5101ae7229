package com.tormetia.leader.helper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by ServiceStarter on Android O and later, where a broadcast receiver may not start a
 * background service itself: an activity in the foreground starts HelperService, then closes.
 */
public class ServiceStarterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceStarter.startServices(this, false);
        finish();
    }
}
