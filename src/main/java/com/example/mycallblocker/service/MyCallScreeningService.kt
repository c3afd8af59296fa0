/*
 * Screens incoming calls and decides whether to reject them, using switches stored in shared
 * preferences, the phone's contacts and a block list kept in a Room database. onScreenCall reads
 * the settings and lets calls through when blocking is off. Calls without a number are rejected
 * only when private-number blocking is on. Calls with a number go to handlePhoneCall, which in a
 * coroutine may first reject callers missing from the contacts and then checks the rest against
 * the block list rules. Every rejection shows a notification when notifications are enabled,
 * writes a call log row and answers telecom through respondToCall with the Call.Details saved in a
 * field.
 */
package com.example.mycallblocker.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telephony.PhoneNumberUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.example.mycallblocker.R
import com.example.mycallblocker.model.CallLog
import com.example.mycallblocker.model.Contact
import com.example.mycallblocker.room.CallblockerDatabase
import com.example.mycallblocker.ui.home.MainActivity
import com.example.mycallblocker.utils.Constants
import com.example.mycallblocker.utils.Log
import com.example.mycallblocker.utils.PrefManager
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCallScreeningService : CallScreeningService() {
    /**
     * Refers to the service itself; the preference, database, contacts and notification calls all
     * go through it.
     */
    var context: Context = this
    /**
     * Holds the number of the latest screened call, taken from the scheme-specific part of its
     * handle, or null for a call without a handle.
     */
    var phoneNumber: String? = null
    private var isCallBlockEnabled = false
    private var callBlockerNotificationEnable = false
    private var isBlockPrivateNumberEnable = false
    private var isBlockAllnumberExceptContactEnble = false
    private var prefManager: SharedPreferences? = null
    /**
     * Set at the start of each onScreenCall and read by the coroutines that respond later, so it
     * refers to the most recently screened call.
     */
    private lateinit var callDetails: Call.Details

    override fun onScreenCall(callDetails: Call.Details) {
        Log.e("CallBouncer", "Call screening service triggered")
        this.callDetails = callDetails
        prefManager = PrefManager.getInstance(context).prefs
        isCallBlockEnabled = prefManager?.getBoolean("call_blocker_enble", false) as Boolean
        callBlockerNotificationEnable = prefManager?.getBoolean("call_blocker_notification", false) as Boolean
        isBlockPrivateNumberEnable = prefManager?.getBoolean("call_block_private_number", false) as Boolean
        // Only incoming calls are screened, and only while the master switch is on. Preferences
        // are read on every call, so a changed setting applies to the next call. An incoming call
        // is still answered (allowed) at once, as telecom otherwise waits for its timeout; the
        // framework answers outgoing calls itself.
        if (callDetails.callDirection != Call.Details.DIRECTION_INCOMING || !isCallBlockEnabled) {
            if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
                respondToCall(callDetails, CallResponse.Builder().build())
            }
            return
        }
        try {
            phoneNumber = callDetails.handle?.schemeSpecificPart
            if (phoneNumber != null) {
                handlePhoneCall(phoneNumber!!)
            } else {
                Log.e("Phone number", "Private number blocking")
                // A call without a handle counts as private: it is rejected, notified and logged
                // when that switch is on, and allowed otherwise.
                if (isCallBlockEnabled && isBlockPrivateNumberEnable) {
                    showNotification("Private Number")
                    insertCallLog("Private Number")
                    val response = CallResponse.Builder()
                        .setDisallowCall(true)
                        .setRejectCall(true)
                        .build()
                    respondToCall(callDetails, response)
                } else {
                    respondToCall(callDetails, CallResponse.Builder().build())
                }
            }
        } catch (e: Exception) {
            Log.e("Exception", e.printStackTrace().toString())
        }
    }

    private fun handlePhoneCall(number: String) {
        phoneNumber?.let { Log.e("Phone number", it) }
        // This switch is read here rather than in onScreenCall, so it is consulted only for calls
        // that carry a number.
        isBlockAllnumberExceptContactEnble =
            prefManager?.getBoolean("call_blocker_contact", false) as Boolean
        // The rest runs in a coroutine, so onScreenCall returns before any response is sent;
        // respondToCall is called from the coroutine once the contacts or database lookups finish.
        GlobalScope.launch {
            if (isBlockAllnumberExceptContactEnble) {
                // The blocking contacts query runs inside the coroutine, on the default dispatcher
                // of GlobalScope, rather than on the service's own thread.
                val notInContacts = async {
                    getAllContactFromPhone(number)
                }.await()
                // Unknown callers are rejected here, and known contacts still go through the block
                // list.
                if (notInContacts) {
                    showNotification(number)
                    insertCallLog(number)
                    val response = CallResponse.Builder()
                        .setDisallowCall(true)
                        .setRejectCall(true)
                        .build()
                    respondToCall(callDetails, response)
                } else {
                    getAllBlockListFromDb(number)
                }
            } else {
                getAllBlockListFromDb(number)
            }
        }
    }


    /**
     * Loads the whole block list on the IO dispatcher and checks the number against each rule; a
     * match on any rule rejects the call, otherwise it is allowed. It is a suspend function
     * because of the withContext switch, and it is called only from the coroutine in
     * handlePhoneCall.
     */
    suspend fun getAllBlockListFromDb(number: String) {
        var blockListContact = ArrayList<Contact>()
        withContext(Dispatchers.IO) {
            blockListContact =
                CallblockerDatabase.getDatabase(context).callDao.allBlockListSingleTime as ArrayList<Contact>
        }
        var isBlocked = false
        // Rules are tried in list order, and the first match ends the loop. Matching is a plain
        // string comparison on the raw caller number, so formats must agree: for the caller
        // "+15550001", a StartWith rule "+1555", an EndWith rule "0001" or a Contains rule "5500"
        // matches, while an ExactNumber rule "5550001" does not. An empty rule number matches
        // every caller under StartWith, EndWith or Contains, and rules whose type is none of the
        // four constants never match.
        for (contact in blockListContact) {
            when (contact.type) {
                Constants.ExactNumber -> {
                    if (number == contact.number) {
                        isBlocked = true
                        break
                    }
                }

                Constants.StartWith -> {
                    if (number.startsWith(contact.number)) {
                        isBlocked = true
                        break
                    }
                }

                Constants.EndWith -> {
                    if (number.endsWith(contact.number)) {
                        isBlocked = true
                        break
                    }
                }

                Constants.Contains -> {
                    if (number.contains(contact.number)) {
                        isBlocked = true
                        break
                    }
                }
            }
        }
        // Both branches answer telecom, so every call that reaches the block list gets a response.
        if (isBlocked) {
            showNotification(number)
            insertCallLog(number)
            val response = CallResponse.Builder()
                .setDisallowCall(true)
                .setRejectCall(true)
                .build()
            respondToCall(callDetails, response)
        } else {
            respondToCall(callDetails, CallResponse.Builder().build())
        }
    }

    /**
     * Saves the blocked number with an empty second field and the current time in milliseconds as
     * a string. The insert is launched in its own coroutine and not awaited, so the call response
     * does not wait for it.
     */
    private fun insertCallLog(number: String) {
        val callLog = CallLog(
            number, "", System.currentTimeMillis().toString()
        )
        val callBlockerDatabase: CallblockerDatabase =
            CallblockerDatabase.getDatabase(context)
        GlobalScope.launch {
            callBlockerDatabase.callDao.insertCallLog(callLog)
        }
    }

    /**
     * Reports whether READ_CONTACTS is granted to the given context.
     */
    private fun checkPermissions(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showNotification(number: String) {
        // Does nothing unless the notification switch read in onScreenCall is on.
        if (callBlockerNotificationEnable) {
            val nc =
                NotificationCompat.Builder(context, "com.example.callblocker")
            val notificationIntent = Intent(context, MainActivity::class.java)
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // A random request code gives each notification its own PendingIntent, which opens
            // MainActivity in a fresh task.
            val mPendingIntent = PendingIntent.getActivity(
                context,
                Random().nextInt(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            nc.setContentIntent(mPendingIntent)

            nc.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )

            nc.setSmallIcon(R.drawable.ic_bell)
            nc.setContentTitle(context.getString(R.string.notification_title))
            nc.setContentText("$number has been blocked.")
            // The pattern waits 1000 ms and then vibrates for 1000 ms.
            nc.setVibrate(longArrayOf(1000, 1000))
            nc.setAutoCancel(true)

            val mNotifyMgr = context
                .getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // On Android 8 and later a notification needs a channel; creating it again with the
            // same id on each block does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "com.example.callblocker",
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                mNotifyMgr.createNotificationChannel(channel)
                nc.setChannelId("com.example.callblocker")
            }
            // The fixed id 100 makes each new block notification replace the previous one instead
            // of stacking.
            mNotifyMgr.notify(100, nc.build())
        }
    }

    // Returns true when the number is not among the phone's contacts
    private fun getAllContactFromPhone(number: String): Boolean {
        try {
            // Numbers are collected with dashes and spaces removed, and a number already in the
            // list is not added again, so "555-0001" and "555 0001" are kept once as "5550001".
            val contact_List = ArrayList<Contact>()
            val cr = context.contentResolver
            // Queries every phone number row across all contacts; a null cursor leaves the list
            // empty, so the caller counts as unknown.
            val cur =
                cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)
            if (cur != null) {
                while (cur.moveToNext()) {
                    val name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    var phne = ""
                    // A blank number is stored as an empty string instead of its trimmed value.
                    if (phoneNumber.trim().isNotEmpty()) {
                        phne = phoneNumber.replace("-", "").replace(" ", "")
                    }
                    val contact = Contact(phne, name, "", null, System.currentTimeMillis().toString(), null, null)
                    if (contact_List.size == 0) {
                        contact_List.add(contact)
                    } else {
                        val sameNumber = contact_List.filter {
                            it.number == contact.number
                        }
                        if (sameNumber.isEmpty()) {
                            contact_List.add(contact)
                        }
                    }
                }
            }
            cur?.close()
            // Stored numbers have only dashes and spaces removed, so they are compared as caller
            // ids are: "(555) 000-1" matches "+15550001".
            return contact_List.none {
                PhoneNumberUtils.compare(it.number, number)
            }
        } catch (e: Exception) {

        }
        // Reached only when the lookup throws; returning false treats the caller as a contact, so
        // the call goes on to the block list.
        return false
    }
}
