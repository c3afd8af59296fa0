/*
 * Gives every fragment subclass the app's shared preferences from PrefManager, set in onCreate,
 * and prefManager stays null before that.
 */
package com.example.mycallblocker.base

import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.mycallblocker.utils.PrefManager

open class BaseFragment : Fragment() {

    protected var prefManager : SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefManager = PrefManager.getInstance(requireContext()).prefs
    }
}
