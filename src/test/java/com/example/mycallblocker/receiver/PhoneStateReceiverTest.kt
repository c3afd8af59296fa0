/*
 * Tests the broadcast path for a changed call state. broadcast sends PHONE_STATE_CHANGED with a
 * state and an optional number, and Robolectric hands it to the manifest receiver when the main
 * looper idles. Results are read from EndCallCounter for ended calls, from loggedNumbers for the
 * blocked-call log and from notificationTexts. Because work runs in the background, each test
 * polls with idleUntil and then settles before it asserts exact counts. setUp zeroes the shared
 * counter and grants ANSWER_PHONE_CALLS; tearDown drops the database so the next test opens its
 * own.
 */
package com.example.mycallblocker.receiver

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.example.mycallblocker.blockList
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.loggedNumbers
import com.example.mycallblocker.notificationTexts
import com.example.mycallblocker.phoneContacts
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.setPrefs
import com.example.mycallblocker.settle
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager

/** Robolectric's TelecomManager.endCall() records nothing: this one counts the calls it ends. */
@Implements(TelecomManager::class)
class EndCallCounter : ShadowTelecomManager() {
    /**
     * Kept in the companion so the test can read it without the shadow instance; atomic because it
     * is bumped where the call is ended and read by the polling test thread.
     */
    companion object { val ended = AtomicInteger() }

    @Implementation
    override fun endCall(): Boolean {
        ended.incrementAndGet()
        return true
    }
}

/** The phone broadcasts PHONE_STATE to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EndCallCounter::class])
class PhoneStateReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ended get() = EndCallCounter.ended.get()

    private fun broadcast(number: String?, state: String = TelephonyManager.EXTRA_STATE_RINGING) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        // A null number leaves the extra out entirely, which is a different case from an empty
        // string, so both can be sent.
        number?.let { intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) }
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        // The counter is static and outlives each test, so it starts from zero here.
        EndCallCounter.ended.set(0)
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS)
    }

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun endsLogsAndNotifiesARingingBlockedNumber() {
        setPrefs("call_blocker_enble", "call_blocker_notification")
        blockList("5551234:1")
        broadcast("5551234")
        idleUntil { ended == 1 && loggedNumbers().isNotEmpty() && notificationTexts().isNotEmpty() }
        assertEquals(listOf("5551234"), loggedNumbers())
        assertEquals(listOf("5551234 has been blocked."), notificationTexts())
    }

    @Test
    fun eachEntryTypeHasItsOwnRuleTheFirstMatchWinsAndUnknownTypesNeverMatch() {
        setPrefs("call_blocker_enble")
        // Types as the results show: 1 exact, 2 starts with, 3 ends with, 4 contains, and 9 never
        // matches. Ended: 0001, 5550000, 1299 and 17771. 5550000 matches both 555 and 5550 yet is
        // ended and logged once, because the first match wins.
        blockList("0001:1", "555:2", "5550:2", "99:3", "777:4", "123:9")
        listOf("0001", "00012", "5550000", "1555", "1299", "9912", "17771", "7717", "123").forEach { broadcast(it) }
        // Waiting for at least four, then settling, lets a wrongly ended fifth call arrive before
        // the exact count is asserted.
        idleUntil { ended >= 4 && loggedNumbers().size >= 4 }
        settle()
        assertEquals(4, ended)
        assertEquals(listOf("0001", "1299", "17771", "5550000"), loggedNumbers().sorted())
        assertEquals(emptyList<String>(), notificationTexts())
    }

    @Test
    fun allButContactsEndsStrangersOnceOnlyWithReadContactsAndChecksContactsAgainstTheBlockList() {
        setPrefs("call_blocker_enble", "call_blocker_contact")
        phoneContacts("Ann:(555) 000-1", "Bob:5550002")
        blockList("5550002:1", "0800:2")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Trace: 5550003 is a stranger and is ended. 5550001 and +15550001 both match Ann despite
        // her formatting and are allowed. 5550002 is Bob but on the block list, so it is ended.
        // 08001112222 starts with 0800 and is ended. That makes three.
        listOf("5550003", "5550001", "+15550001", "5550002", "08001112222").forEach { broadcast(it) }
        idleUntil { ended == 3 && loggedNumbers().size == 3 }
        // Without READ_CONTACTS, the stranger 5550004 rings through and only the block-list match
        // 08009 is ended, bringing the total to four.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        listOf("5550004", "08009").forEach { broadcast(it) }
        idleUntil { ended == 4 && loggedNumbers().size == 4 }
        settle()
        assertEquals(4, ended)
        assertEquals(listOf("08001112222", "08009", "5550002", "5550003"), loggedNumbers().sorted())
    }

    @Test
    fun otherStatesEmptyNumbersOrBlockingOffEndNothingAndWithoutAnswerPermissionItIsOnlyLogged() {
        // Blocking is off here, so this ring does nothing.
        setPrefs("call_blocker_notification")
        blockList("5551234:1")
        broadcast("5551234")
        setPrefs("call_blocker_enble")
        // Off-hook, idle, empty and missing numbers are all ignored even with blocking on.
        broadcast("5551234", TelephonyManager.EXTRA_STATE_OFFHOOK)
        broadcast("5551234", TelephonyManager.EXTRA_STATE_IDLE)
        broadcast("")
        broadcast(null)
        shadowOf(app).denyPermissions(Manifest.permission.ANSWER_PHONE_CALLS)
        // Without ANSWER_PHONE_CALLS the call cannot be ended; it is still logged, once, with no
        // notification.
        broadcast("5551234")
        idleUntil { loggedNumbers().isNotEmpty() }
        settle()
        assertEquals(listOf("5551234"), loggedNumbers())
        assertEquals(0, ended)
        assertEquals(emptyList<String>(), notificationTexts())
    }
}
