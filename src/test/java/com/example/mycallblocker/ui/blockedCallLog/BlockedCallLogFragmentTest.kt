/*
 * Drives the blocked-call tab of the main screen under Robolectric. openTab first writes CallLog
 * rows through the DAO off the main thread, then builds MainActivity and selects the call log item
 * in the bottom navigation. It then waits until the tab's view is shown with one list row per
 * inserted call. One test checks a row, the delete-all menu with its confirmation dialog, the
 * empty-state text and that a detached tab drops its LiveData observer. The other pins the clock
 * and compares every row's time label. tearDown restores the default time zone and clears the
 * database, so the tests do not share state.
 */
package com.example.mycallblocker.ui.blockedCallLog

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.mycallblocker.R
import com.example.mycallblocker.dateLabelCases
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.offMain
import com.example.mycallblocker.pinNoonOnThe15th
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.rowTexts
import com.example.mycallblocker.ui.home.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.TimeZone

/**
 * The h1000dp qualifier gives a tall screen, so every row of the date cases is laid out as a
 * child; the childCount wait and rowTexts only see laid-out rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class BlockedCallLogFragmentTest {
    /**
     * Captured when the test instance is built, before pinNoonOnThe15th can change the default
     * zone, so tearDown can put it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        resetDatabase()
    }

    /**
     * Assigned inside openTab's wait condition; the delete test later detaches it, so reading it
     * before openTab throws.
     */
    private lateinit var fragment: BlockedCallLogFragment

    /** Logs [calls] as the screening service does, then opens the Call Log tab of the main screen. */
    private fun openTab(vararg calls: CallLog): View {
        val dao = CallblockerDatabase.getDatabase(RuntimeEnvironment.getApplication()).callDao
        // The rows are inserted before the activity exists, so the tab finds them on its first
        // load instead of receiving them as a later update.
        offMain { calls.forEach(dao::insertCallLog) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.calllog
        lateinit var view: View
        idleUntil {
            // Right after the selection the fragment may not be attached yet; returning false here
            // keeps waiting rather than failing.
            fragment = main.supportFragmentManager.fragments.filterIsInstance<BlockedCallLogFragment>().firstOrNull() ?: return@idleUntil false
            // Requiring childCount to equal the number of inserted calls means every row has been
            // bound. With no calls, an empty shown list already passes.
            fragment.view?.takeIf { it.isShown && it.findViewById<RecyclerView>(R.id.rvCallLogList).childCount == calls.size }
                ?.also { view = it } != null
        }
        return view
    }

    @Test
    fun listsBlockedCallsAndDeletesThemAll() {
        // The timestamp is the current time in milliseconds as text, so the row's label must fall
        // in the "Today at" form.
        val tab = openTab(CallLog("+15550001", "", "${System.currentTimeMillis()}"))
        val list = tab.findViewById<RecyclerView>(R.id.rvCallLogList)
        assertEquals(listOf("+15550001"), list.rowTexts(R.id.tvNumber))
        assertTrue(list.rowTexts(R.id.tvTime).single().startsWith("Today at "))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tvNoData).visibility)

        tab.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.deleteAll, 0)
        // Nothing is deleted until the positive button of the latest alert dialog is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The empty-state text appears only after the deletion has reached the list, so the child
        // count is checked after this wait.
        idleUntil { tab.findViewById<View>(R.id.tvNoData).isShown }
        assertEquals(0, list.childCount)

        // Once its view is gone the tab stops watching the log.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertFalse(fragment.viewModalBloked.allCallLogList.hasObservers())
    }

    @Test
    fun datesAreLabelledRelativeToToday() {
        pinNoonOnThe15th()
        val cases = dateLabelCases()
        // Each case's time is used as both the number and the timestamp, so a row's number text
        // tells which case it shows.
        val list = openTab(*cases.map { (time, _) -> CallLog("$time", "", "$time") }.toTypedArray())
            .findViewById<RecyclerView>(R.id.rvCallLogList)
        // Pairs each row's number with its time label and keys the map by number, so the check
        // does not depend on row order.
        val shown = list.rowTexts(R.id.tvNumber).zip(list.rowTexts(R.id.tvTime)).toMap()
        assertEquals(cases.associate { (time, label) -> "$time" to label }, shown)
    }
}
