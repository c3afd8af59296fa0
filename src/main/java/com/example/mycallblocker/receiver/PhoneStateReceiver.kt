/*
 * Screens incoming calls on a phone-state broadcast and ends those that match the user's blocking
 * rules. onReceive reads the caller number, the call state and boolean preferences. On a ringing
 * call with blocking turned on, it routes the number either through a contacts check or straight
 * to the block list in the Room database. A number that fails the contacts check, or matches a
 * block-list entry, is written to the call log and the call is ended through TelecomManager or the
 * hidden ITelephony interface. A notification follows when that preference is set. The preference
 * values live in fields that onReceive sets and that later steps, some running in coroutines, read
 * back.
 */
package com.example.mycallblocker.receiver

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.android.internal.telephony.ITelephony
import com.example.mycallblocker.R
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.utils.Constants
import com.example.mycallblocker.utils.PrefManager

import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhoneStateReceiver : BroadcastReceiver() {

    private var prefManager: SharedPreferences? = null
    private var isCallBlockEnabled: Boolean = false
    private var isBlockAllnumberExceptContactEnble: Boolean = false
    /**
     * Set in onReceive and read by showNotification, which may run from a coroutine after
     * onReceive has returned.
     */
    private var callBlockerNotificationEnable: Boolean = false
    /**
     * Assigned only on the pre-Android P path of disconnectCall.
     */
    private var telephonyService: ITelephony? = null

    override fun onReceive(context: Context, intent: Intent) {

        // The !! throws NullPointerException when the broadcast has no extras; a missing number is
        // tolerated and filtered out below.
        val number = intent.extras!!.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)
        val state = intent.extras!!.getString(TelephonyManager.EXTRA_STATE)

        prefManager = PrefManager.getInstance(context).prefs
        isCallBlockEnabled = prefManager?.getBoolean("call_blocker_enble", false)!!
        callBlockerNotificationEnable = prefManager?.getBoolean("call_blocker_notification", false)!!

        // Only RINGING passes, so IDLE and OFFHOOK broadcasts for the same call are ignored, as is
        // an empty or withheld number.
        if (number != null && number.isNotEmpty() && state.equals(
                TelephonyManager.EXTRA_STATE_RINGING
            ) && isCallBlockEnabled
        ) {
            isBlockAllnumberExceptContactEnble =
                prefManager?.getBoolean("call_blocker_contact", false)!!
            // Without READ_CONTACTS, contacts mode quietly degrades to block-list matching only.
            if (isBlockAllnumberExceptContactEnble && checkPermissions(context)) {
                getAllContactFromPhone(context, number)
            } else {
                getAllBlockListFromDb(context, number)
            }
        }
    }

    // Blocks the caller when the number is not among the phone's contacts; a contact's number
    // still goes through the block list.
    private fun getAllContactFromPhone(context: Context, number: String) {

        try {
            val contactList = ArrayList<Contact>()
            val mContentResolver = context.contentResolver
            val mCursor = mContentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                null
            )
            // A null cursor skips the loop and leaves contactList empty, so the caller counts as
            // unknown and is blocked.
            while (mCursor != null && mCursor.moveToNext()) {
                val name =
                    mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                var phone =
                    mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                // Only dashes and spaces are removed: "555-123 4567" becomes "5551234567". The
                // caller number is then compared as caller ids are, so "+15551234567" matches it.
                if (phone.trim().isNotEmpty()) {
                    phone = phone.replace("-", "").replace(" ", "")
                } else {
                    phone = ""
                }
                val contact = Contact(phone, name, "", null, System.currentTimeMillis().toString())
                // Keeps the first contact for each stripped number: "555-1234" and "555 1234" both
                // become "5551234", and only the first is stored; comparison is exact string
                // equality.
                if (contactList.size == 0) {
                    contactList.add(contact)
                } else {
                    val mList = ArrayList<Contact>()
                    for (item in contactList) {
                        if (item.number == contact.number) {
                            mList.add(item)
                        }
                    }
                    if (mList.isEmpty()) {
                        contactList.add(contact)
                    }
                }
            }
            mCursor?.close()

            // Any exception while reading contacts lands in the catch, and only the block list
            // then applies.
            var isContact = contactList.any { PhoneNumberUtils.compare(it.number, number) }

            // Here the call is ended before the log is written, and the log entry is inserted even
            // if disconnectCall returned early without ending the call.
            if (!isContact) {
                disconnectCall(context, number)
                insertCallLog(context, number)
            } else {
                getAllBlockListFromDb(context, number)
            }

        } catch (e: Exception) {
            getAllBlockListFromDb(context, number)
        }
    }

    private fun getAllBlockListFromDb(context: Context, number: String) {

        // Runs in a coroutine, so the matching and the disconnect happen after onReceive has
        // returned.
        GlobalScope.launch {
            val mList = CallblockerDatabase.getDatabase(context).getCallDao().getAllBlockListSingleTime()
            // Entries are tried in the order the DAO returns them; the first match logs once,
            // disconnects once, and break stops the loop. Entries whose type matches none of the
            // four constants are skipped.
            for (item in mList) {
                when {
                    // Matching uses the raw caller string with no normalisation: ExactNumber
                    // "5550001234" misses "+15550001234", while EndWith "1234" hits it.
                    item.type == Constants.ExactNumber -> {
                        if (number == item.number) {
                            insertCallLog(context, number)
                            disconnectCall(context, number)
                            break
                        }
                    }
                    item.type == Constants.StartWith -> {
                        if (number.startsWith(item.number)) {
                            insertCallLog(context, number)
                            disconnectCall(context, number)
                            break
                        }
                    }
                    item.type == Constants.EndWith -> {
                        if (number.endsWith(item.number)) {
                            insertCallLog(context, number)
                            disconnectCall(context, number)
                            break
                        }
                    }
                    item.type == Constants.Contains -> {
                        if (number.contains(item.number)) {
                            insertCallLog(context, number)
                            disconnectCall(context, number)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once; the insert runs in its own coroutine, so the log entry may land after the
     * call has been ended.
     */
    internal fun insertCallLog(context: Context, number: String) {
        val callLog = CallLog(number, "", System.currentTimeMillis().toString())
        val db: CallblockerDatabase = CallblockerDatabase.getDatabase(context)
        GlobalScope.launch { db.getCallDao().insertCallLog(callLog) }
    }

    internal fun disconnectCall(context: Context, number: String) {

        try {
            // Android P is API 28, where TelecomManager.endCall is available behind
            // ANSWER_PHONE_CALLS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val telecomManager =
                    context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ANSWER_PHONE_CALLS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Leaving here skips showNotification, so no notification appears when the
                    // permission is missing.
                    return
                }
                telecomManager.endCall()
            } else {
                // Older releases: end the call through the hidden ITelephony interface
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reflection on the TelephonyManager instance; any failure is caught below and
                // only printed.
                val method = tm.javaClass.getDeclaredMethod("getITelephony")
                method.isAccessible = true
                telephonyService = method.invoke(tm) as ITelephony
                telephonyService!!.endCall()
            }
            // Reached only when the call was ended without an exception or an early return.
            showNotification(context, number)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun showNotification(context: Context, number: String) {

        val notificationCompat: NotificationCompat.Builder
        // Uses the flag value from the most recent onReceive on this instance.
        if (callBlockerNotificationEnable) {
            notificationCompat =
                NotificationCompat.Builder(context, "com.example.callblocker")

            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT

            notificationCompat.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    Random().nextInt(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            notificationCompat.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources, R.mipmap.ic_launcher
                )
            )
            notificationCompat.setSmallIcon(R.drawable.ic_bell)
            notificationCompat.setContentTitle(context.getString(R.string.notification_title))
            notificationCompat.setContentText("$number has been blocked.")
            // The pattern waits 1000 ms, then vibrates for 1000 ms.
            notificationCompat.setVibrate(longArrayOf(1000, 1000))
            notificationCompat.setAutoCancel(true)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist from API 26; re-creating a channel with the same id on every call
            // does not change the importance of an existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "com.example.callblocker",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
                notificationCompat.setChannelId("com.example.callblocker")
            }
            // The fixed id 100 means each blocked call replaces the previous notification instead
            // of stacking.
            notificationManager.notify(100, notificationCompat.build())
        }

    }

    /**
     * True only when READ_CONTACTS is granted; it gates contacts mode in onReceive.
     */
    private fun checkPermissions(context: Context): Boolean {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }
}
