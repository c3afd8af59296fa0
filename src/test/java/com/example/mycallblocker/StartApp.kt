/*
 * Drives the launcher screen and then the main screen under Robolectric and prints the visible
 * texts of each, asserting nothing. The launch intent names the first activity; tapping Continue
 * there makes it request permissions, which are all granted and fed back to it. The activity it
 * starts next is built the same way and printed once its empty-list text shows. Both screens are
 * started through the private start and printed through visibleTexts.
 */
package com.example.mycallblocker

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start: does the phone's part under Robolectric and prints what the user sees. Run with
 * `mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher entry; the !! stops the run at once if the package declares
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(launch)
        println("${splash.javaClass.simpleName}: ${visibleTexts(splash.window.decorView)}")

        // The user taps Continue and allows each permission in the system dialog.
        splash.findViewById<View>(R.id.tvContinue).performClick()
        val request = shadowOf(splash).lastRequestedPermission
        // Robolectric only records the request, so the grant is applied to the shadow and the
        // result is delivered to the activity by hand.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )

        val main = start(shadowOf(splash).nextStartedActivity)
        // Waiting for tvNoData keeps the printout from catching the main screen before its list
        // has loaded.
        idleUntil { main.findViewById<View>(R.id.tvNoData).isShown }
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        println("${main.javaClass.simpleName} tabs: ${(0 until tabs.size()).map { tabs.getItem(it).title }}")
        println("${main.javaClass.simpleName}: ${visibleTexts(main.window.decorView)}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Walks the tree depth first in child order. A hidden view drops its whole subtree, and any
     * TextView subclass, buttons included, adds its text when it is not blank.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
