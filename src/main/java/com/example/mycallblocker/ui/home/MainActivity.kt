/*
 * Builds a ViewPager2 with three fragment pages, in the order block list, call log and settings,
 * and links it to the bottom navigation. Selecting a menu item moves the pager. A page change, by
 * swipe or otherwise, checks the matching menu item. Both directions use page positions, so the
 * menu order, the mapping below and the addFragment order must stay in agreement.
 */
package com.example.mycallblocker.ui.home

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.ViewPagerAdapter
import com.example.mycallblocker.base.BaseActivity
import com.example.mycallblocker.ui.blockList.BlockListFragment
import com.example.mycallblocker.ui.blockedCallLog.BlockedCallLogFragment
import com.example.mycallblocker.ui.setting.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The three tabs in a pager, kept in step with the bottom navigation both ways.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewPager: ViewPager2 = findViewById(R.id.viewPager)
        val bottomNavigation: BottomNavigationView = findViewById(R.id.bottom_navigation)

        val adapter = ViewPagerAdapter(this)
        adapter.addFragment(BlockListFragment(), getString(R.string.block_list))
        adapter.addFragment(BlockedCallLogFragment(), getString(R.string.call_log))
        adapter.addFragment(SettingFragment(), getString(R.string.setting))
        viewPager.adapter = adapter

        // Maps menu item ids to page indices; any id other than the two listed falls back to page
        // 0, the block list.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            viewPager.currentItem = when (item.itemId) {
                R.id.calllog -> 1
                R.id.setting -> 2
                else -> 0
            }
            // Returning true lets the navigation view show the tapped item as selected.
            true
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Uses the page position as a menu index, which assumes the menu's items are in
                // the same order as the pages.
                bottomNavigation.menu.getItem(position).isChecked = true
            }
        })
    }
}
