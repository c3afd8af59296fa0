/*
 * Tests the Settings tab, opened through the main screen's bottom navigation. openSettings waits
 * until the fragment's view is shown, then drops the pending role request. Afterwards, started
 * activities seen by the tests come only from taps. The tests cover the four switch rows and their
 * preferences, the contacts permission flow, the theme dialog, and the about, FAQ, privacy, share
 * and rating rows. Preferences are read through PrefManager's prefs. tearDown restores the night
 * mode captured at construction and resets the database.
 */
package com.example.mycallblocker.ui.setting

import android.Manifest.permission.READ_CONTACTS
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.example.mycallblocker.R
import com.example.mycallblocker.idleUntil
import com.example.mycallblocker.resetDatabase
import com.example.mycallblocker.service.ForegroundService
import com.example.mycallblocker.ui.faq.FAQActivity
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.ui.privacypolicy.PrivacyPolicyActivity
import com.example.mycallblocker.utils.PrefManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefManager.getInstance(app).prefs
    /**
     * The default night mode is process-wide, so it is captured before a test changes it and
     * restored in tearDown.
     */
    private val nightMode = AppCompatDelegate.getDefaultNightMode()

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(nightMode)
        resetDatabase()
    }

    /** Opens the Settings tab of the main screen, as the user does through the bottom navigation. */
    private fun openSettings(): SettingFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.setting
        lateinit var fragment: SettingFragment
        idleUntil {
            main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull()
                ?.takeIf { it.view?.isShown == true }?.also { fragment = it } != null
        }
        shadowOf(main).clearNextStartedActivities() // the call-screening role request
        return fragment
    }

    /**
     * Looks the row up in the fragment's current view; requireView throws if the view has been
     * destroyed.
     */
    private fun SettingFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * Reads the checked state of the switch, not the stored preference, which the tests check
     * separately.
     */
    private fun SettingFragment.isOn(id: Int) = requireView().findViewById<CompoundButton>(id).isChecked

    @Test
    fun rowsToggleTheirSwitchAndPreference() {
        // With READ_CONTACTS already granted, the except-contacts row toggles directly instead of
        // asking for the permission.
        shadowOf(app).grantPermissions(READ_CONTACTS)
        val tab = openSettings()
        val rows = listOf(
            Triple(R.id.llCallBlocking, R.id.switchCallBlock, "call_blocker_enble"),
            Triple(R.id.llBlockNumberExceptContact, R.id.switchCallBlockContact, "call_blocker_contact"),
            Triple(R.id.llNotification, R.id.switchNotification, "call_blocker_notification"),
            Triple(R.id.llBlockPrivateNumber, R.id.switchPrivateNumber, "call_block_private_number"),
        )
        // The first pass turns every row on and the second turns every row off. Preferences are
        // read with the default !on, so a key that was never written fails the check instead of
        // matching by default.
        for (on in listOf(true, false)) for ((row, switch, key) in rows) {
            tab.click(row)
            assertEquals(key, on, tab.isOn(switch))
            assertEquals(key, on, prefs.getBoolean(key, !on))
        }
        // Turning call blocking on started ForegroundService and turning it off stopped it; these
        // read the first started and the first stopped service.
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun blockAllButContactsAsksForTheContactsPermissionFirst() {
        val tab = openSettings()
        val main = tab.requireActivity()
        // Checks that the last request asked only for READ_CONTACTS, then delivers that request
        // back to the activity with the single given result.
        fun answer(result: Int) {
            val request = shadowOf(main).lastRequestedPermission
            assertArrayEquals(arrayOf(READ_CONTACTS), request.requestedPermissions)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }

        tab.click(R.id.llBlockNumberExceptContact)
        answer(PERMISSION_DENIED)
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertFalse(tab.isOn(R.id.switchCallBlockContact))
        // After a denial the key is left unwritten rather than stored as false.
        assertFalse(prefs.contains("call_blocker_contact"))

        tab.click(R.id.llBlockNumberExceptContact)
        // The permission is granted in the shadow application before the result is delivered, so
        // any check made after the callback sees it granted.
        shadowOf(app).grantPermissions(READ_CONTACTS)
        answer(PERMISSION_GRANTED)
        assertTrue(tab.isOn(R.id.switchCallBlockContact))
        assertTrue(prefs.getBoolean("call_blocker_contact", false))
    }

    @Test
    fun themeDialogSavesAndAppliesTheChoice() {
        // Theme 2 is stored first, matching rbLight, which stored starts at.
        prefs.edit().putInt("call_blocker_theme", 2).commit()
        var stored = R.id.rbLight
        // The tuples pair each button with the stored value and night mode: dark with 3 and
        // MODE_NIGHT_YES, system with 1 and MODE_NIGHT_FOLLOW_SYSTEM, light with 2 and
        // MODE_NIGHT_NO. Each pass opens a fresh main screen, so the opening state comes from the
        // previous pass. The last pass stores 2 again.
        for ((choice, theme, mode) in listOf(
            Triple(R.id.rbDark, 3, AppCompatDelegate.MODE_NIGHT_YES),
            Triple(R.id.rbSystemDefault, 1, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            Triple(R.id.rbLight, 2, AppCompatDelegate.MODE_NIGHT_NO),
        )) {
            val tab = openSettings()
            val themeName = tab.requireView().findViewById<TextView>(R.id.tvThemeName)
            // The dialog opened by this tap is read back through ShadowDialog.getLatestDialog.
            tab.click(R.id.llTheme)
            val dialog = ShadowDialog.getLatestDialog()
            // The tab and the dialog show the stored theme.
            assertEquals(dialog.findViewById<RadioButton>(stored).text, themeName.text)
            assertEquals(stored, dialog.findViewById<RadioGroup>(R.id.rgThemeGroup).checkedRadioButtonId)

            dialog.findViewById<RadioButton>(choice).performClick()
            // The choice is stored and applied only when OK is tapped, not when the radio button
            // is clicked.
            dialog.findViewById<View>(R.id.tvOk).performClick()
            assertEquals(theme, prefs.getInt("call_blocker_theme", 0))
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
            assertEquals(dialog.findViewById<RadioButton>(choice).text, themeName.text)
            stored = choice
        }
    }

    @Test
    fun otherRowsShowTheVersionShareAndOpenTheirScreensAndStoreLinks() {
        val tab = openSettings()
        // Each call takes the next started activity from the application's queue, so each
        // assertion consumes exactly one start.
        val started = { shadowOf(app).nextStartedActivity }
        fun rateOk() {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idles the main looper so the work posted by the positive button runs before the
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        tab.click(R.id.llAbout)
        // The about dialog's message is the version string.
        assertEquals("2.6", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tab.click(R.id.llFAQ)
        assertEquals(FAQActivity::class.java.name, started().component!!.className)
        tab.click(R.id.llprivacy)
        assertEquals(PrivacyPolicyActivity::class.java.name, started().component!!.className)

        tab.click(R.id.llShare)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain"), listOf(share.action, share.type))
        // The shared text ends with the store details query for the app id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.example.callblocker"))

        tab.click(R.id.llRating)
        rateOk()
        // With activity checks off, the market link is started directly.
        assertEquals("market://details?id=com.example.callblocker", started().dataString)

        // Without a store app only a browser takes the link.
        val web = "http://play.google.com/store/apps/details?id=com.example.callblocker"
        // checkActivities(true) makes starting an intent with no resolving activity fail. The
        // market intent then fails and only the web link, registered below for the browser, can be
        // started.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        )
        tab.click(R.id.llRating)
        rateOk()
        assertEquals(web, started().dataString)
    }
}
