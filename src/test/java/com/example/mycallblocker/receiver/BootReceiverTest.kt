/*
 * Checks that a boot broadcast starts ForegroundService only when the call_blocker_enble
 * preference is set, reading the started service from Robolectric's record of started services.
 */
package com.example.mycallblocker.receiver

import android.content.Intent
import android.os.Looper
import com.example.mycallblocker.service.ForegroundService
import com.example.mycallblocker.setPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone broadcasts BOOT_COMPLETED to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun boot() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Manifest receivers get the broadcast only when the main looper runs, so it is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootStartsTheForegroundServiceWhenBlockingIsOn() {
        setPrefs("call_blocker_enble")
        boot()
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun bootStartsNothingWhenBlockingIsOff() {
        boot()
        // Without setPrefs no preference is set, and the receiver is expected to start nothing.
        assertNull(shadowOf(app).nextStartedService)
    }
}
