/*
 * Tests the splash screen. With the four permissions granted it opens MainActivity and finishes.
 * Otherwise continue asks for them and close finishes, while a denial opens the app's details
 * settings instead of the main screen. A stored theme sets the night mode, and the screen asks for
 * the call-screening role and shows a toast when declined. answer replays the last permission
 * request with one result for every permission asked.
 */
package com.example.mycallblocker.ui.splash

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.example.mycallblocker.R
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The order matters: the continue test compares the requested permissions to this array as a
     * list.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * setup drives the activity through create, start and resume, so anything done at startup has
     * run before the checks.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun answer(splash: SplashActivity, result: Int) {
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    @Test
    fun withPermissionsGrantedOpensMainAndFinishes() {
        shadowOf(app).grantPermissions(*permissions)
        val splash = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun continueAsksForThePermissionsAndCloseFinishes() {
        val splash = launch()
        // Without grants, nothing is started until the user taps continue.
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.findViewById<View>(R.id.tvContinue).performClick()
        assertEquals(permissions.toList(), shadowOf(splash).lastRequestedPermission.requestedPermissions.toList())
        // The grants are set before the result is delivered, so any check after the callback sees
        // them.
        shadowOf(app).grantPermissions(*permissions)
        answer(splash, PackageManager.PERMISSION_GRANTED)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // A fresh splash is used for close, because the first one has already started the main
        // screen.
        val other = launch()
        other.findViewById<View>(R.id.tvClose).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun deniedPermissionsOpenTheAppSettingsNotMain() {
        val splash = launch()
        splash.findViewById<View>(R.id.tvContinue).performClick()
        answer(splash, PackageManager.PERMISSION_DENIED)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        // The settings intent's data uses the package scheme with the app's id.
        assertEquals("package:com.example.callblocker", next.data.toString())
        // After a denial the splash stays open.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun savedThemeSetsTheNightMode() {
        // Reads the "call_blocker" preferences file directly with the key from Constants.
        val prefs = app.getSharedPreferences("call_blocker", Context.MODE_PRIVATE)
        mapOf(
            1 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            2 to AppCompatDelegate.MODE_NIGHT_NO,
            3 to AppCompatDelegate.MODE_NIGHT_YES
        ).forEach { (theme, mode) ->
            prefs.edit().putInt(Constants.SharedPrefKey.PREF_THEME, theme).commit()
            // Each launch reads the theme just committed, so the night mode checked is the one set
            // by that launch.
            launch()
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    /** BaseActivity.onCreate asks for the call-screening role; a declined request only shows the toast. */
    @Test
    fun asksForCallScreeningRoleAndToldWhenDeclined() {
        // Marks the call-screening role as available on the shadow RoleManager before the splash
        // is launched.
        shadowOf(app.getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        val splash = launch()
        val request = shadowOf(splash).nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        assertEquals(RoleManager.ROLE_CALL_SCREENING, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME))

        // Delivers RESULT_CANCELED as the result of that same request intent.
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("User declined request to become default dialer", ShadowToast.getTextOfLatestToast())
        // Exactly one toast is shown, and the decline does not start a second role request.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(splash).nextStartedActivityForResult)
    }
}
