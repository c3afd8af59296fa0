/*
 * Base activity that, on every creation, checks whether the app is the default dialer or, on
 * Android Q and later, holds the call-screening role, and otherwise launches the system request.
 * checkDefaultDialer decides, and launchSetDefaultDialerIntent picks the request that suits the
 * platform level. onActivityResult then routes the answer, matched by a private request code, to
 * checkSetDefaultDialerResult.
 */
package com.example.mycallblocker.base

import android.annotation.TargetApi
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.mycallblocker.utils.Log

open class BaseActivity : AppCompatActivity() {
    /**
     * Tags the role or dialer request so that onActivityResult handles only that reply.
     */
    private val REQUEST_CODE_SET_DEFAULT_DIALER = 1003

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every subclass runs the check on creation. The request repeats on each launch until the
        // package is the default dialer or holds the call-screening role.
        checkDefaultDialer()
    }

    fun checkDefaultDialer() {
        // defaultDialerPackage needs API 23, so below M the check is skipped and nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val telecomManager: TelecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // Either condition counts as satisfied, and below Q the role lookup is short-circuited
        // because RoleManager does not exist there.
        if (packageName == telecomManager.defaultDialerPackage || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            getSystemService(RoleManager::class.java)?.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) == true) {
            Log.e("defaultDialerPackage", packageName)
        } else {
            launchSetDefaultDialerIntent()
        }

    }


    @TargetApi(23)
    fun launchSetDefaultDialerIntent() {
        // From Q on, only the call-screening role is requested, and nothing is launched when that
        // role is unavailable. Older versions ask to become the default dialer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = getSystemService(RoleManager::class.java)
            if (roleManager != null) {
                if (roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)) {
                    val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                    startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_DIALER)
                }
            }
        } else {
            val intent =
                Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
            startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_DIALER)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER) {
            checkSetDefaultDialerResult(resultCode)
        }
    }

    /**
     * RESULT_OK needs no action, because the next checkDefaultDialer call finds the role or dialer
     * status already held.
     */
    fun checkSetDefaultDialerResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
            }
            Activity.RESULT_CANCELED -> {
                // The next launch asks again; asking here at once would trap the user in the prompt.
                Toast.makeText(this, "User declined request to become default dialer", Toast.LENGTH_LONG).show()
            }
            else -> {
                "Unexpected result code $resultCode"
            }
        }
    }
}
