/*
 * Checks that the main screen's bottom navigation and its ViewPager2 follow each other. The pager
 * holds three pages, and selecting the setting item moves the pager to index 2. Setting the
 * pager's current item to 1, as a swipe does, selects the call log item. page() returns the single
 * resumed fragment, so each step also checks which tab is live.
 */
package com.example.mycallblocker.ui.home

import androidx.viewpager2.widget.ViewPager2
import com.example.mycallblocker.R
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.settle
import com.example.mycallblocker.ui.blockList.BlockListFragment
import com.example.mycallblocker.ui.blockedCallLog.BlockedCallLogFragment
import com.example.mycallblocker.ui.setting.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun bottomNavigationAndPagerFollowEachOther() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        settle()
        // single throws when no fragment or more than one fragment is resumed, so this also
        // asserts that only the current page is resumed.
        fun page() = main.supportFragmentManager.fragments.single { it.isResumed }
        assertEquals(3, pager.adapter!!.itemCount)
        // Before any selection the pager sits on index 0, the block list.
        assertTrue(page() is BlockListFragment)

        nav.selectedItemId = R.id.setting
        settle()
        assertEquals(2, pager.currentItem)
        assertTrue(page() is SettingFragment)

        pager.currentItem = 1 // a swipe
        settle()
        assertEquals(R.id.calllog, nav.selectedItemId)
        assertTrue(page() is BlockedCallLogFragment)
    }
}
