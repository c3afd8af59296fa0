/*
 * Tests the phone call-log picker against a fake call-log provider with cached name, number, type
 * and date columns. start seeds the provider, builds the activity and lets the main looper settle
 * before returning the list. One test checks newest-first order, the placeholder for a missing
 * name, the icon for each call type, and that only the tapped row is saved. The other pins the
 * clock and compares each row's date label with the expected label. tearDown restores the default
 * time zone and clears the database.
 */
package com.example.mycallblocker.ui.phoneCallLog

import android.provider.CallLog.AUTHORITY
import android.provider.CallLog.Calls
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.dateLabelCases
import com.example.mycallblocker.fakeProvider
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.offMain
import com.example.mycallblocker.pinNoonOnThe15th
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.rowTexts
import com.example.mycallblocker.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * The h1000dp qualifier gives a tall screen, so every row of the date cases is laid out as a child
 * that rowTexts can read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PhoneCallLogActiviityTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        resetDatabase()
    }

    private fun start(vararg calls: Array<Any?>): RecyclerView {
        fakeProvider(AUTHORITY, "${Calls.CACHED_NAME}, ${Calls.NUMBER}, ${Calls.TYPE}, ${Calls.DATE}", *calls)
        val activity = Robolectric.buildActivity(PhoneCallLogActiviity::class.java).setup().get()
        settle()
        return activity.findViewById(R.id.rvPhoneLogList)
    }

    @Test
    fun showsCallsNewestFirstAndSavesTheTappedOnes() {
        val now = System.currentTimeMillis()
        // The provider lists the calls oldest first, one second apart. Newest-first display
        // therefore shows Eve, then Bob, then the call with no name.
        val list = start(
            arrayOf(null, "+15550001", Calls.INCOMING_TYPE, now - 3_000),
            arrayOf("Bob", "+15550002", Calls.OUTGOING_TYPE, now - 2_000),
            arrayOf("Eve", "+15550003", Calls.MISSED_TYPE, now - 1_000),
        )
        // A null cached name is shown as "-".
        assertEquals(listOf("Eve", "Bob", "-"), list.rowTexts(R.id.tvName))
        assertEquals(
            listOf(R.drawable.ic_missed_call, R.drawable.ic_outgoing_call, R.drawable.ic_incoming_call),
            (0 until 3).map { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.ivCallLog).drawable).createdFromResId }
        )

        // Row 1 is Bob's call, so only "+15550002" should reach the block list.
        list.getChildAt(1).performClick()
        settle()
        assertEquals(R.drawable.ic_checked, shadowOf(list.getChildAt(1).findViewById<ImageView>(R.id.ivSelected).drawable).createdFromResId)
        val activity = list.context as PhoneCallLogActiviity
        activity.findViewById<View>(R.id.btnSaveNumber).performClick()

        assertTrue(activity.isFinishing)
        val dao = CallblockerDatabase.getDatabase(activity).callDao
        idleUntil { offMain { dao.allBlockListSingleTime }.isNotEmpty() }
        assertEquals(listOf("+15550002"), offMain { dao.allBlockListSingleTime }.map { it.number })
    }

    @Test
    fun datesAreLabelledRelativeToToday() {
        pinNoonOnThe15th()
        val cases = dateLabelCases()
        // The number column holds the time as text, so each row's number names its case.
        val list = start(*cases.map { (time, _) -> arrayOf<Any?>(null, "$time", Calls.INCOMING_TYPE, time) }.toTypedArray())
        val shown = list.rowTexts(R.id.tvNumber).zip(list.rowTexts(R.id.tvDateTime)).toMap()
        assertEquals(cases.associate { (time, label) -> "$time" to label }, shown)
    }
}
