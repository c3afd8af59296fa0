package com.example.mycallblocker.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file; the keys are in Constants.SharedPrefKey.
 */
class PrefManager private constructor(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("call_blocker", Context.MODE_PRIVATE)

    companion object {
        fun getInstance(context: Context) = PrefManager(context)
    }
}
