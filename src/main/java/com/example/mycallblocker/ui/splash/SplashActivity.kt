/*
 * Gate screen that applies the saved night-mode setting and checks permissions. If the
 * phone-state, call-phone and answer-calls permissions are already held, plus notifications on API
 * 33 and up, it goes straight to MainActivity. Otherwise it shows its layout so the user can
 * request them or close. Control runs onCreate → checkPermission; a tap on the continue view calls
 * requestPermission, and the system answers in onRequestPermissionsResult. That method either
 * forwards to MainActivity or opens the app details settings screen. The permission order in
 * requestPermission fixes the result indexes read back later.
 */
package com.example.mycallblocker.ui.splash

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.mycallblocker.R
import com.example.mycallblocker.base.BaseActivity
import com.example.mycallblocker.databinding.ActivitySplashBinding
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.utils.Constants
import com.example.mycallblocker.utils.PrefManager

class SplashActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySplashBinding

    /**
     * Set in onCreate and read only by setSelectedTheme, so it must be assigned before that call.
     */
    private var prefManager: SharedPreferences? = null
    /**
     * Passed to requestPermissions; onRequestPermissionsResult ignores results that carry any
     * other code.
     */
    private val PERMISSION_REQUEST_CODE = 200
    private var selectedTheme = Constants.SYSTEM_DEFAULT_THEME

    private val REQUEST_CODE_SET_DEFAULT_DIALER = 1003


    override fun onCreate(savedInstanceState: Bundle?) {
        prefManager = PrefManager.getInstance(this).prefs
        // Runs before super.onCreate so the default night mode is already in place when AppCompat
        // creates the activity; it reads prefManager, so the line above must come first.
        setSelectedTheme()
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvContinue.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)

        // When every permission is already held the layout is never used: the activity forwards at
        // once and finishes.
        if (checkPermission()) {
            gotoNextActivity()
        }
    }

    private fun setSelectedTheme() {
        // Falls back to SYSTEM_DEFAULT_THEME when nothing is stored; the !! throws a
        // NullPointerException if prefManager is null.
        selectedTheme = prefManager?.getInt(Constants.SharedPrefKey.PREF_THEME, Constants.SYSTEM_DEFAULT_THEME)!!

        // Example: a stored 2 maps to MODE_NIGHT_NO, while 3 and any unknown value such as 0 fall
        // to the else branch and force night mode.
        when (selectedTheme) {
            Constants.SYSTEM_DEFAULT_THEME -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )

            Constants.LIGHT_THEME -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    /**
     * Returns true only if every checked permission is PERMISSION_GRANTED; a single denial keeps
     * the splash screen up.
     */
    private fun checkPermission(): Boolean {
        val resultPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        val resultCallPhonePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)

        val answerPhoneCall =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS)


        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it joins the
        // check just there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notification =
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                resultPermission == PackageManager.PERMISSION_GRANTED &&
                        resultCallPhonePermission == PackageManager.PERMISSION_GRANTED &&
                        answerPhoneCall == PackageManager.PERMISSION_GRANTED &&
                        notification == PackageManager.PERMISSION_GRANTED

        } else {
            resultPermission == PackageManager.PERMISSION_GRANTED &&
                    resultCallPhonePermission == PackageManager.PERMISSION_GRANTED &&
                    answerPhoneCall == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestPermission() {
        // Same version split as checkPermission. The array order fixes the grantResults indexes
        // read later: 0 phone state, 1 call phone, 2 answer calls, 3 notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.POST_NOTIFICATIONS
                ),
                PERMISSION_REQUEST_CODE
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.ANSWER_PHONE_CALLS
                ),
                PERMISSION_REQUEST_CODE
            )
        }

    }


    private fun gotoNextActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, which the system can deliver when the request is interrupted,
            // leaves the screen as it is.
            if (grantResults.isNotEmpty()) {
                // From API 26 (O) only indexes 0 to 2 are read, so on API 33 and up the
                // notification result at index 3 does not affect this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val readPhoneStatePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val callPhonePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    val answerPhoneCallPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED

                    if (readPhoneStatePermission && callPhonePermission && answerPhoneCallPermission) {
                        gotoNextActivity()
                    } else {
                        // Permanently denied: send the user to the app's settings page
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ANSWER_PHONE_CALLS)
                        ) {
                            // Reached only when none of the three permissions would show a
                            // rationale; if any still can, nothing happens and another tap on
                            // continue asks again.
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The details screen opened is the one for the package named in
                                // this literal, not one read from the running context.
                                data = Uri.fromParts("package", "com.example.callblocker", null)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(intent)
                        }
                    }
                } else {
                    // Below API 26 only the first two results decide, though three permissions
                    // were requested.
                    val readPhoneStatePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val callPhonePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED

                    if (readPhoneStatePermission && callPhonePermission) {
                        gotoNextActivity()
                    } else {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                        ) {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", "com.example.callblocker", null)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }


    override fun onClick(view: View?) {
        // view is nullable; a null view matches neither id and the click is ignored.
        if (view?.id == R.id.tvClose) {
            finish()
        } else if (view?.id == R.id.tvContinue) {
            requestPermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
