/*
 * A started, unbound service that shows a low-importance, ongoing notification. Its text comes
 * from the intent extra passed to startService. Callers use the companion's startService and
 * stopService, which build the intent. On Android O and later, the channel is created before each
 * notification, and startForeground is called on every start command.
 */
package com.example.mycallblocker.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.example.mycallblocker.R

/**
 * Keeps the app alive while call blocking is on, in the foreground with an ongoing notification.
 */
class ForegroundService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from Android O. Re-creating an existing channel with
        // the same id does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // The text is read from the start intent. It is null when the system restarts the service
        // with a null intent, which START_STICKY allows.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(intent?.getStringExtra(EXTRA_TEXT))
            .setSmallIcon(R.drawable.ic_bell)
            .setOngoing(true)
            .build()
        // After startForegroundService, the service must call startForeground promptly or the
        // system stops it. A repeated start replaces the notification that has the same id.
        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY asks the system to recreate the service after it is killed, redelivering no
        // intent, hence the nullable intent above.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "ForegroundService"
        private const val EXTRA_TEXT = "text"
        private const val NOTIFICATION_ID = 1

        fun startService(context: Context, text: String) {
            val intent = Intent(context, ForegroundService::class.java).putExtra(EXTRA_TEXT, text)
            // ContextCompat uses startForegroundService on Android O and later and plain
            // startService before it.
            ContextCompat.startForegroundService(context, intent)
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, ForegroundService::class.java))
        }
    }
}
