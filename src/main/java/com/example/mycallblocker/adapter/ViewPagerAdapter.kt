/*
 * Serves a ViewPager2 from fragment instances added in order through addFragment. The page count
 * equals the number of calls, and createFragment returns the same stored instance for a position
 * rather than building a new one.
 */
package com.example.mycallblocker.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var fragmentList = ArrayList<Fragment>()
    private var fragmentTitleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }


}
