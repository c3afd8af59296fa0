/*
 * Runs once when the app process starts, initialising Firebase and setting Remote Config to a zero
 * minimum fetch interval before any screen can read config values.
 */
package com.example.mycallblocker

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class MyCallblockerApplication : Application()  {

    override fun onCreate() {
        super.onCreate()

        initFirebaseRemoteConfig()
    }

    private fun initFirebaseRemoteConfig() {
        //Firebase
        FirebaseApp.initializeApp(this)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()

        // A zero interval means a fetch is never refused for being too soon after the last one;
        // this Task is not awaited here.
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
    }

}
