package com.example.mycallblocker

import android.os.Looper
import com.example.mycallblocker.room.CallblockerDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds: Room, the view models and the services work on background
 * threads and post back to it.
 */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out waiting", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** Lets background work finish and posts settle when there is nothing to wait for. */
fun settle() {
    repeat(20) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Lets queries still under way end, then closes the app's database and forgets it, so that the next test opens its own. */
fun resetDatabase() {
    settle()
    val field = CallblockerDatabase::class.java.getDeclaredField("instance")
    field.isAccessible = true
    (field.get(null) as CallblockerDatabase?)?.close()
    field.set(null, null)
}
