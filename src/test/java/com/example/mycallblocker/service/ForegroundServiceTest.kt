/*
 * Starts ForegroundService through its companion helper, then replays the recorded start intent
 * into a Robolectric-built service, because Robolectric records a start without running it. The
 * test checks that the service went to the foreground with an ongoing notification carrying the
 * given text on a registered channel, and that stopService records a stop for the same class.
 */
package com.example.mycallblocker.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun runsInTheForegroundWithTheTextUntilStopped() {
        ForegroundService.startService(app, "Blocking calls")
        val started = shadowOf(app).nextStartedService
        // create runs onCreate, and startCommand(0, 1) runs onStartCommand with no flags and start
        // id 1, the point at which the foreground notification is expected.
        val service = Robolectric.buildService(ForegroundService::class.java, started).create().startCommand(0, 1).get()

        assertTrue(shadowOf(service).isLastForegroundNotificationAttached)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Blocking calls", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel(notification.channelId))

        ForegroundService.stopService(app)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
