// Stand-in for Firebase Remote Config (the remote-config backend can't be had): the one instance keeps
// the settings it is given; nothing is fetched.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
