/*
 * Reads the stored call-blocker flag whenever this receiver fires, and starts the foreground
 * service only when that flag is true; an absent key counts as false, so nothing starts.
 */
package com.example.mycallblocker.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.example.mycallblocker.service.ForegroundService
import com.example.mycallblocker.utils.Log
import com.example.mycallblocker.utils.PrefManager

class BootReceiver : BroadcastReceiver() {
    private var prefManager: SharedPreferences? = null
    private var callBlockerEnable = false
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("boot completed", "boot completed========>")
        // A null context skips everything, since both the preferences and the service need one.
        context?.let {
            prefManager = PrefManager.getInstance(context).prefs
            callBlockerEnable = prefManager?.getBoolean("call_blocker_enble", false) as Boolean
            if (callBlockerEnable) {
                ForegroundService.startService(context, "Foreground Service is running...")
            }
        }
    }
}
