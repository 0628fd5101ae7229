// Stand-in for com.google.firebase:firebase-config (not served here): the Kotlin accessor
// Firebase.remoteConfig of com.google.firebase.remoteconfig.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
