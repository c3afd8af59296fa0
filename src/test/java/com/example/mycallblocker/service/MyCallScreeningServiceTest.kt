/*
 * Drives MyCallScreeningService over its binder interface as telecom does. screen builds a fresh
 * service, binds it, and hands it a ringing ParcelableCall together with a Screened adapter that
 * collects the answers. rejected screens several numbers before waiting, waits until each has
 * answered, then settles so logging and notifications finish before results are read. Outcomes are
 * read from the answers themselves and from the shared loggedNumbers and notificationTexts.
 * tearDown drops the database after each test.
 */
package com.example.mycallblocker.service

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telecom.ParcelableCall
import com.android.internal.telecom.ICallScreeningAdapter
import com.android.internal.telecom.ICallScreeningService
import com.example.mycallblocker.blockList
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.loggedNumbers
import com.example.mycallblocker.notificationTexts
import com.example.mycallblocker.phoneContacts
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.setPrefs
import com.example.mycallblocker.settle
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The telecom host binds the screening service and hands it each new call, as on the phone. */
@RunWith(RobolectricTestRunner::class)
class MyCallScreeningServiceTest {

    /** The telecom side of one screened call: what the service answered, if anything. */
    private class Screened : ICallScreeningAdapter.Stub() {
        /**
         * Copy-on-write because answers can be added away from the test thread while it polls the
         * list.
         */
        val responses = CopyOnWriteArrayList<CallScreeningService.ParcelableCallResponse?>()
        var callId: String? = null
        override fun onScreeningResponse(id: String, component: ComponentName, r: CallScreeningService.ParcelableCallResponse?) {
            callId = id
            responses.add(r)
        }
        /** Each incoming call gets one answer: true when it rejects the call, false when it allows it. */
        val rejected get() = responses.single()!!.let { it.shouldDisallowCall() && it.shouldRejectCall() }
    }

    /**
     * Gives ids call1, call2 and so on within one test; the first screened call is expected to
     * come back as call1.
     */
    private var calls = 0

    private fun screen(number: String?, direction: Int = Call.Details.DIRECTION_INCOMING): Screened {
        val intent = Intent(CallScreeningService.SERVICE_INTERFACE)
        val service = Robolectric.buildService(MyCallScreeningService::class.java, intent).create().get()
        val call = ParcelableCall.ParcelableCallBuilder().setId("call${++calls}").setState(Call.STATE_RINGING)
            .setHandle(number?.let { Uri.fromParts("tel", it, null) }).setCallDirection(direction)
            .setCannedSmsResponses(listOf()).setChildCallIds(listOf()).setConferenceableCallIds(listOf()).createParcelableCall()
        // The adapter exists before screenCall runs, so no answer can arrive without a receiver.
        return Screened().also { ICallScreeningService.Stub.asInterface(service.onBind(intent)).screenCall(it, call) }
    }

    /** Screens each number; true for those the service rejected. Telecom waits for every answer. */
    private fun rejected(vararg numbers: String?): List<Boolean> {
        // Every call is handed over before the wait, which then needs an answer from each.
        val screened = numbers.map { screen(it) }
        idleUntil { screened.all { it.responses.isNotEmpty() } }
        settle()
        return screened.map { it.rejected }
    }

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun rejectsLogsAndNotifiesABlockedNumber() {
        setPrefs("call_blocker_enble", "call_blocker_notification")
        blockList("5551234:1")
        val call = screen("5551234")
        idleUntil { call.responses.isNotEmpty() && loggedNumbers().isNotEmpty() }
        assertTrue(call.rejected)
        assertEquals("call1", call.callId)
        assertEquals(listOf("5551234"), loggedNumbers())
        assertEquals(listOf("5551234 has been blocked."), notificationTexts())
    }

    @Test
    fun eachEntryTypeHasItsOwnRuleAndUnknownTypesNeverMatch() {
        setPrefs("call_blocker_enble")
        // Same rules as the broadcast path: 0001 exact, 5550000 starts with 555, 1299 ends with
        // 99, 17771 contains 777; the entry of type 9 rejects nothing.
        blockList("0001:1", "555:2", "99:3", "777:4", "123:9")
        val numbers = arrayOf("0001", "00012", "5550000", "1555", "1299", "9912", "17771", "7717", "123")
        assertEquals(
            listOf(true, false, true, false, true, false, true, false, false),
            rejected(*numbers),
        )
        idleUntil { loggedNumbers().size == 4 }
        assertEquals(listOf("0001", "1299", "17771", "5550000"), loggedNumbers().sorted())
        assertEquals(emptyList<String>(), notificationTexts())
    }

    @Test
    fun allButContactsRejectsStrangersAndStillChecksContactsAgainstTheBlockList() {
        setPrefs("call_blocker_enble", "call_blocker_contact")
        phoneContacts("Ann:(555) 000-1", "Bob:5550002")
        blockList("5550002:1")
        // 5550003 is a stranger and is rejected; Ann's number matches with or without +1; Bob is a
        // contact but on the block list and is rejected.
        assertEquals(listOf(true, false, false, true), rejected("5550003", "5550001", "+15550001", "5550002"))
        idleUntil { loggedNumbers().size == 2 }
        assertEquals(listOf("5550002", "5550003"), loggedNumbers().sorted())
    }

    @Test
    fun withheldNumberIsRejectedOnlyWithPrivateNumberBlocking() {
        setPrefs("call_blocker_enble")
        // A withheld number passes with blocking alone, and is rejected once
        // call_block_private_number is set; it is logged as "Private Number".
        assertEquals(listOf(false), rejected(null))
        setPrefs("call_block_private_number", "call_blocker_notification")
        assertEquals(listOf(true), rejected(null))
        idleUntil { loggedNumbers().isNotEmpty() }
        assertEquals(listOf("Private Number"), loggedNumbers())
        assertEquals(listOf("Private Number has been blocked."), notificationTexts())
    }

    @Test
    fun nothingHappensWithBlockingOffOrForAnOutgoingCall() {
        setPrefs("call_block_private_number", "call_blocker_contact")
        blockList("5551234:1")
        // With call_blocker_enble unset, neither a listed number nor a withheld one is rejected.
        assertEquals(listOf(false, false), rejected("5551234", null))
        setPrefs("call_blocker_enble")
        val outgoing = screen("5551234", Call.Details.DIRECTION_OUTGOING)
        // The incoming sentinel gives the wait something to finish on. The single logged entry
        // then shows that the outgoing call was not logged.
        val sentinel = screen("5551234")
        idleUntil { sentinel.responses.isNotEmpty() }
        settle()
        // The framework itself answers an outgoing call with no response (allowed).
        assertEquals(listOf(null), outgoing.responses.toList())
        assertEquals(listOf("5551234"), loggedNumbers())
    }
}
